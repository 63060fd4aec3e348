/*
 * Serializes a description of the client app and device as a tagged message. writeTo emits each
 * non-null field under a fixed field number, and computeSize adds up the encoded size of exactly
 * the same fields, so the two methods must change together. version is required and every other
 * field is optional. deviceInfo is written as a field value and metrics as a nested message.
 * Decoding is not supported and throws.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;
import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.GPBCException;

import java.io.UnsupportedEncodingException;

public class ClientInfo implements Message2{

	/**
	 * Required: both writeTo and computeSize refuse to go on when this is null.
	 */
	public Integer version;

	public Integer platform;

	public FieldValue deviceInfo;

	public String imei;

	public Integer sdkLevel;

	public Integer screenDensity;

	public String model;

	public String brand;

	public String manufacturer;

	public String carrier;

	public String region;

	/**
	 * Preset to 0 by the constructor, so field 12 is written unless a caller sets it back to null.
	 */
	public Integer flags;

	public String language;

	public String appKey;

	public String channel;

	public String packageName;

	public Metrics metrics;

	/**
	 * version 11.
	 */
	public ClientInfo() {
		// The constructor presets version to 11, flags to 0 and language to zh_cn. A fresh
		// instance therefore already carries fields 1, 12 and 13 and passes the version check.
		this.version = 11;
		this.flags = 0;
		this.language = "zh_cn";
	}

	@Override
	public boolean mergeFrom(CodedInputStream input,
			 boolean checkInitialized)
		throws GPBCException
	{
		throw GPBCException.notImplementMethod();
	}

	@Override
	public boolean writeTo(CodedOutputStream output) {
		// Any exception, including the invalidMember thrown for a null version, is caught and
		// reported as a false return. Output may already hold the fields written before the
		// failure.
		try {
			if (version == null) {
				throw GPBCException.invalidMember();
			}
			output.writeInt32(1, version);
			if (platform != null) {
				output.writeInt32(2, platform);
			}

			if (deviceInfo != null) {
				output.writeFieldValue(3, deviceInfo);
			}
			if (imei != null) {
				output.writeString(4, imei);
			}
			if (sdkLevel != null) {
				output.writeInt32(5, sdkLevel);
			}
			if (screenDensity != null) {
				output.writeInt32(6, screenDensity);
			}
			if (model != null) {
				output.writeString(7, model);
			}
			if (brand != null) {
				output.writeString(8, brand);
			}
			if (manufacturer != null) {
				output.writeString(9, manufacturer);
			}
			if (carrier != null) {
				output.writeString(10, carrier);
			}
			if (region != null) {
				output.writeString(11, region);
			}
			if (flags != null) {
				output.writeInt32(12, flags);
			}
			if (language != null) {
				output.writeString(13, language);
			}
			if (appKey != null) {
				output.writeString(14, appKey);
			}
			if (channel != null) {
				output.writeString(15, channel);
			}
			if (packageName != null) {
				output.writeString(16, packageName);
			}
			if (metrics != null) {
				// Field numbers 17 to 19 are never written; metrics is the nested message under
				// field 20.
				output.writeMessage(20, metrics);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public int computeSize() throws GPBCException, UnsupportedEncodingException {
		// Unlike writeTo, this reports a missing version as a thrown invalidMember rather than a
		// false return.
		if (version == null) {
			throw GPBCException.invalidMember();
		}

		int size = 0;

		if (version != null) {
			size += CodedOutputStream.computeInt32Size(1, version);
		}

		if (platform != null) {
			size += CodedOutputStream.computeInt32Size(2, platform);
		}

		if (deviceInfo != null) {
			size += CodedOutputStream.computeFieldValueSize(3, deviceInfo);
		}

		if (imei != null) {
			size += CodedOutputStream.computeStringSize(4, imei);
		}

		if (sdkLevel != null) {
			size += CodedOutputStream.computeInt32Size(5, sdkLevel);
		}

		if (screenDensity != null) {
			size += CodedOutputStream.computeInt32Size(6, screenDensity);
		}

		if (model != null) {
			size += CodedOutputStream.computeStringSize(7, model);
		}

		if (brand != null) {
			size += CodedOutputStream.computeStringSize(8, brand);
		}

		if (manufacturer != null) {
			size += CodedOutputStream.computeStringSize(9, manufacturer);
		}

		if (carrier != null) {
			size += CodedOutputStream.computeStringSize(10, carrier);
		}

		if (region != null) {
			size += CodedOutputStream.computeStringSize(11, region);
		}

		if (flags != null) {
			size += CodedOutputStream.computeInt32Size(12, flags);
		}

		if (language != null) {
			size += CodedOutputStream.computeStringSize(13, language);
		}

		if (appKey != null) {
			size += CodedOutputStream.computeStringSize(14, appKey);
		}

		if (channel != null) {
			size += CodedOutputStream.computeStringSize(15, channel);
		}

		if (packageName != null) {
			size += CodedOutputStream.computeStringSize(16, packageName);
		}

		if (metrics != null) {
			size += CodedOutputStream.computeMessageSize(20, metrics);
		}
		return size;
	}
}
