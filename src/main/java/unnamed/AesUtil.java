/*
 * Wraps the JCE "AES" cipher, with the provider's default mode and padding, into encrypt and
 * decrypt helpers that take raw key bytes and return null instead of throwing.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
	public static byte[] decrypt(byte[] key, byte[] enBytes) {
		byte[] decodeBytes = null;

		// A null key or null input gives null. Any cipher failure also gives null after its stack
		// trace is printed, for example a key length that AES rejects.
		if (key == null || enBytes == null) {
			return decodeBytes;
		}

		try {
			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			decodeBytes = cipher.doFinal(enBytes);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return decodeBytes;
	}

	public static byte[] encrypt(byte[] key, byte[] enBytes) {

		byte[] endoceBytes = null;
		if (key == null || enBytes == null) {
			return endoceBytes;
		}

		SecretKeySpec sKeySpec = new SecretKeySpec(key, "AES");

		try {
			Cipher cipher = Cipher.getInstance("AES");
			// 用密匙初始化Cipher对象
			cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
			// 正式执行加密操作
			endoceBytes = cipher.doFinal(enBytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return endoceBytes;
	}
}
