package com.galvitor.fs.jni;

/**
 * The long from OpenAdmin is what the other methods take as clientH, ending with CloseAdmin.
 * GetTopicMetaEntry, StatTopicFeed and StatFeedsOnTablet are not final, so a subclass may override
 * them.
 */
public abstract class MarlinJniAdmin extends MarlinJniClient {

    protected final native long OpenAdmin(MapRUserInfo ui);

    /**
     * Create a MapR-Streams topic
     * @param topicPath Full path of the topic
     * @param numFeeds Number of feeds within the topic
     */
    protected final native int CreateTopicWithDefaultFeeds(long clientH, String topicPath,
															  int numFeeds);

    /**
     * Create a MapR-Streams topic
     * @param topicPath Full path of the topic
     * @param numFeeds Number of feeds within the topic
     */
    protected final native int CreateTopic(long clientH, String topicPath,
															  int numFeeds, int maxFeeds);

    /**
     * Edit a MapR-Streams topic
     * @param topicPath Full path of the topic
     * @param numFeeds Number of feeds within the topic
     */
    protected final native int EditTopic(long clientH, String topicPath,
															  int numFeeds, int maxFeeds);

    /**
     * Compact a MapR-Streams topic
     * @param topicPath Full path of the topic
     */
    protected final native int CompactTopic(long clientH, String topicPath);

    /**
     * Delete a MapR-Streams topic
     * @param topicPath Full path of the topic
     */
    protected final native int DeleteTopic(long clientH, String topicPath);

    /**
     * Get Stream metadata
     */
    protected native byte[] GetTopicMetaEntry(long clientH, String streamName, MapRConstants.ErrorValue error);

    /**
     * Get detailed info on the feed
     */
    protected native byte[] StatTopicFeed(long clientH, String topicName, int feedId, boolean details,
								   MapRConstants.ErrorValue error);

    /**
     * The only call in this class that takes a MapRUserInfo.
     */
    protected native byte[] StatFeedsOnTablet(long clientH, String streamName, int tid, int gv,
                                               int flags, MapRConstants.ErrorValue error, MapRUserInfo ui);

    protected final native void CloseAdmin(long clientH);

}
