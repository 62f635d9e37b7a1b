/*
 * Declares the native entry points of a stream consumer whose state lives outside the JVM.
 * OpenListener returns a long handle, and every other method here takes such a handle as its first
 * argument. Results come back through int return values, through out-parameter objects such as
 * NativeData and the wrapper interfaces, or through callback interfaces that the native side
 * invokes. The nested interfaces define those callback and out-parameter shapes, and subclasses
 * implement them.
 */
package com.galvitor.fs.jni;

public abstract class MarlinJniListener extends MarlinJniClient {

	/**
	 * The commit callback given here is bound to the listener as a whole and is separate from the
	 * per-call callbacks that Commit and CommitAll accept.
	 */
	protected final native long OpenListener(String defaultStream, String groupId, int autoOffsetReset, boolean autoCommit, boolean checkCrc, long autoCommitInterval, MarlinJniListener.MarlinCommitCallbackWrapper commitCallback, long metadataMaxAge, int maxPartitionFetchBytes, int fetchMinBytes, int fetchMaxWait, int maxPollRecords, String clientId, String streamPath, long sessionTimeout, boolean includeInternalTopics, MapRUserInfo userInfo, int heartbeatInterval, int rebalanceTimeout);

	protected final native int AssignmentList(long handle, NativeData assignmentList);

	protected final native int SubscriptionList(long handle, MarlinJniListener.MarlinStringArrayWrapper subscriptionList);

	protected final native int SubscribeRegex(long handle, String regex, MarlinJniListener.MarlinRebalanceCallbackWrapper rebalanceCallback);

	protected final native int SubscribeTopics(long handle, String[] topicsList, MarlinJniListener.MarlinRebalanceCallbackWrapper rebalanceCallback);

	/**
	 * Feeds and partitions are passed as parallel arrays, pairing feedList[i] with
	 * partitionList[i].
	 */
	protected final native int AssignFeeds(long handle, String[] feedList, int[] partitionList);

	protected final native int Unsubscribe(long handle);

	protected final native int Poll(long handle, long timeout, NativeData records);

	protected final native void Wakeup(long handle);

	/**
	 * Commit names explicit feed, partition, offset and metadata entries in parallel arrays,
	 * whereas CommitAll passes no such lists, only the sync flag and the callback.
	 */
	protected final native int Commit(long handle, String[] feedList, int[] partitionList, long[] offsetList, String[] metaList, boolean sync, MarlinJniListener.MarlinCommitCallbackWrapper callback);

	protected final native int CommitAll(long handle, boolean sync, MarlinJniListener.MarlinCommitCallbackWrapper callback);

	protected final native int Seek(long listenerHandle, String[] topicsList, int[] partitionList, long[] offsetList);

	protected final native int QueryCursor(long handle, String feed, int partition, MarlinJniListener.MarlinOffsetAndMetadataWrapper offsetAndMeta);

	protected final native int QueryPosition(long listenerHandle, String feedList, int partition, NativeData response);

	protected final native int GetTopicInfo(long listenerHandle, String topicsList);

	protected final native int GetTopicsFromStream(long listenerHandle, String streamName, MarlinJniListener.MarlinStringArrayWrapper topicList);

	protected final native int Pause(long handle, String[] feedList, int[] partitionList);

	protected final native int Resume(long handle, String[] feedList, int[] partitionList);

	protected final native int Paused(long listenerHandle, NativeData response);

	/**
	 * Options go in as an opaque byte array and a byte array comes back, and the callback's onJoin
	 * and onRejoin also receive raw bytes.
	 */
	protected final native byte[] Join(long handle, byte[] options, MarlinJniListener.MarlinJoinCallbackWrapper callback);

	protected final native int OffsetsForTimes(long handle, String[] feedList, int[] partitionList, int timestampsSize, long[] timestampList, long[] offsetList, long[] positionList);

	protected final native int EndOffsets(long listenerHandle, String[] feedList, int[] partitionList, long[] offsetList, int timeout);

	protected final native int TopicRefresherRegex(long handle, String pattern, MarlinJniListener.MarlinTopicRefreshRegexListenerWrapper callback);

	protected final native int TopicRefresherList(long handle, String[] topics, MarlinJniListener.MarlinTopicRefreshListListenerWrapper callback);

	/**
	 * Returns void, so a failed close is not reported to the caller through a status code as the
	 * int-returning calls do.
	 */
	protected final native void CloseListener(long listenerHandle, long closeOptions);

	public interface MarlinTopicRefreshListListenerWrapper {
		void updatedTopics(NativeData topics);
	}

	public interface MarlinTopicRefreshRegexListenerWrapper {
		void updatedTopics(NativeData topics);
	}

	public interface MarlinJoinCallbackWrapper {
		void onJoin(byte[] data);

		void onRejoin(byte[] data);
	}

	public interface MarlinOffsetAndMetadataWrapper {
		void SetOffsetAndMetadata(String metadata, long offset);
	}

	/**
	 * The count is passed alongside the arrays rather than derived from their length.
	 */
	public interface MarlinStringArrayWrapper {
		void SetStringArrayElements(String name, int[] partitionIds, int[] states, int count);
	}

	public interface MarlinCommitCallbackWrapper {
		/**
		 * The error code arrives in the same call as the partitions, offsets and metadata, so one
		 * callback reports both the committed positions and the outcome.
		 */
		void onComplete(NativeData partitions, long[] offsets, String[] metadata, int errorCode);
	}

	/**
	 * Rebalance notifications are split into an assigned call and a revoked call, and each carries
	 * the affected partitions as NativeData.
	 */
	public interface MarlinRebalanceCallbackWrapper {
		void onPartitionsAssigned(NativeData partitions);

		void onPartitionsRevoked(NativeData partitions);
	}
}
