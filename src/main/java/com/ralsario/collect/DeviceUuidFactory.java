/*
 * Builds the UUID at most once per process under double-checked locking on the class; every later
 * constructor and getDeviceUuid reuse the static field.
 */
package com.ralsario.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 本机唯一标识：第一次由ANDROID_ID算出（取不到时随机生成）并存入偏好设置，之后一直读同一个值，
 * 所以卸载重装前不变。
 */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	/**
	 * volatile lets threads outside the lock see the fully assigned value.
	 */
	private static volatile UUID uuid;

	public DeviceUuidFactory(Context context) {
		if (uuid == null) {
			synchronized (DeviceUuidFactory.class) {
				if (uuid == null) {
					SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					String id = prefs.getString(PREFS_DEVICE_ID, null);
					if (id != null) {
						uuid = UUID.fromString(id);
					} else {
						String androidId = Settings.Secure.getString(context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
						// nameUUIDFromBytes is deterministic, so one ANDROID_ID always maps to the
						// same UUID.
						uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID()
								: UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("utf-8")));
						// commit writes synchronously, so the value is stored before the
						// constructor returns.
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
					}
				}
			}
		}
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
