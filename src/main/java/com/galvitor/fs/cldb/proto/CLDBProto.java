package com.galvitor.fs.cldb.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class CLDBProto {
	private CLDBProto() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Protobuf enum. Each number is a bit position in a cluster ACL mask.
	 */
	public static enum ClusterActions implements Internal.EnumLite {
		CLUSTER_READ_ONLY(0, 0),
		CLUSTER_START_STOP_SERVICES(1, 4),
		CLUSTER_CREATE_VOLUMES(2, 5),
		CLUSTER_ADMIN(3, 6),
		CLUSTER_FULL_CONTROL(4, 7);

		public static final int CLUSTER_READ_ONLY_VALUE = 0;
		public static final int CLUSTER_START_STOP_SERVICES_VALUE = 4;
		public static final int CLUSTER_CREATE_VOLUMES_VALUE = 5;
		public static final int CLUSTER_ADMIN_VALUE = 6;
		public static final int CLUSTER_FULL_CONTROL_VALUE = 7;
		private static Internal.EnumLiteMap<ClusterActions> internalValueMap = new Internal.EnumLiteMap<ClusterActions>() {
			public ClusterActions findValueByNumber(int number) {
				return ClusterActions.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		public static ClusterActions valueOf(int value) {
			switch (value) {
				case 0:
					return CLUSTER_READ_ONLY;
				case 4:
					return CLUSTER_START_STOP_SERVICES;
				case 5:
					return CLUSTER_CREATE_VOLUMES;
				case 6:
					return CLUSTER_ADMIN;
				case 7:
					return CLUSTER_FULL_CONTROL;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<ClusterActions> internalGetValueMap() {
			return internalValueMap;
		}

		private ClusterActions(int index, int value) {
			this.value = value;
		}
	}

	/**
	 * Protobuf enum. The kind of object an ACL belongs to.
	 */
	public static enum SecureObjectType implements Internal.EnumLite {
		OBJECT_TYPE_CLUSTER(0, 1),
		OBJECT_TYPE_VOLUME(1, 2);

		public static final int OBJECT_TYPE_CLUSTER_VALUE = 1;
		public static final int OBJECT_TYPE_VOLUME_VALUE = 2;
		private static Internal.EnumLiteMap<SecureObjectType> internalValueMap = new Internal.EnumLiteMap<SecureObjectType>() {
			public SecureObjectType findValueByNumber(int number) {
				return SecureObjectType.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		public static SecureObjectType valueOf(int value) {
			switch (value) {
				case 1:
					return OBJECT_TYPE_CLUSTER;
				case 2:
					return OBJECT_TYPE_VOLUME;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<SecureObjectType> internalGetValueMap() {
			return internalValueMap;
		}

		private SecureObjectType(int index, int value) {
			this.value = value;
		}
	}
}
