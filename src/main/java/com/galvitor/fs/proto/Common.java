package com.galvitor.fs.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class Common {
	private Common() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Protobuf enum. Each number is a bit position in a volume ACL mask.
	 */
	public static enum VolumeActions implements Internal.EnumLite {
		VOLUME_CAN_DUMP(0, 6),
		VOLUME_CAN_MIRROR(1, 7),
		VOLUME_EDIT_CONFIGURATION(2, 8),
		VOLUME_ADMIN(3, 9),
		VOLUME_DELETE(4, 12),
		VOLUME_FULL_CONTROL(5, 16);

		public static final int VOLUME_CAN_DUMP_VALUE = 6;
		public static final int VOLUME_CAN_MIRROR_VALUE = 7;
		public static final int VOLUME_EDIT_CONFIGURATION_VALUE = 8;
		public static final int VOLUME_ADMIN_VALUE = 9;
		public static final int VOLUME_DELETE_VALUE = 12;
		public static final int VOLUME_FULL_CONTROL_VALUE = 16;
		private static Internal.EnumLiteMap<VolumeActions> internalValueMap = new Internal.EnumLiteMap<VolumeActions>() {
			public VolumeActions findValueByNumber(int number) {
				return VolumeActions.valueOf(number);
			}
		};
		private final int value;

		public final int getNumber() {
			return this.value;
		}

		public static VolumeActions valueOf(int value) {
			switch (value) {
				case 6:
					return VOLUME_CAN_DUMP;
				case 7:
					return VOLUME_CAN_MIRROR;
				case 8:
					return VOLUME_EDIT_CONFIGURATION;
				case 9:
					return VOLUME_ADMIN;
				case 12:
					return VOLUME_DELETE;
				case 16:
					return VOLUME_FULL_CONTROL;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<VolumeActions> internalGetValueMap() {
			return internalValueMap;
		}

		private VolumeActions(int index, int value) {
			this.value = value;
		}
	}
}
