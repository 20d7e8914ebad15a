/*
 * Encrypts UTF-8 text with AES under a key derived from a seed string, and converts ciphertext
 * between bytes and uppercase hex. A value from encrypttoStr can be passed back to decrypt(String,
 * String). Both directions build the key through keyOf, so the same seed must be used on each
 * side. Cipher failures are printed and come back as a null result instead of an exception.
 */
package com.teltatro.qbonsdk.util;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Aes {

	/**
	 * The 128-bit key made from the seed: the first 16 bytes of its SHA-256 (the seeded "Crypto"
	 * SHA1PRNG this used is gone from the platform).
	 */
	private static SecretKeySpec keyOf(String seedstring) throws Exception {
		return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seedstring.getBytes("utf-8")), 16), "AES");
	}
 
	public static byte[] decrypt(String cypherdata, String seedstring) {
		// Hex is turned into bytes first. An empty string yields null here, before the cipher
		// runs.
		byte[] cypherbin = parseHexStr2Byte(cypherdata); 
        return decrypt(cypherbin, seedstring);


	}
			
    public static byte[] decrypt(byte[] cypherdata, String seedstring) { 
        byte[] decryptedData = null;

        try{
            SecretKeySpec skeySpec = keyOf(seedstring);
            // Plain "AES" leaves mode and padding to the provider's default. Encrypt and decrypt
            // must therefore use the same transformation string to match.
            Cipher cipher = Cipher.getInstance("AES");
        	cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        	// Any failing step, for example a padding check under the wrong seed, leaves
        	// decryptedData null.
        	decryptedData = cipher.doFinal(cypherdata);
        }catch (Exception ex) {
        	ex.printStackTrace();
        }
        
        return decryptedData;  
    } 

    public static byte[] encrypt(String sourcestring, String seedstring) {
         byte[] encryptedData = null;

        try{
            SecretKeySpec skeySpec = keyOf(seedstring);
            Cipher cipher = Cipher.getInstance("AES");
            byte[] sourceData = sourcestring.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encryptedData = cipher.doFinal(sourceData);
        }catch (Exception ex) {
        	ex.printStackTrace();
        }
        return  encryptedData;
    }
    
	public static String encrypttoStr(String cypherdata, String seedstring) {
		return parseByte2HexStr(encrypt(cypherdata,seedstring));
	}
	
		
	public static String parseByte2HexStr(byte buf[]) { 
	        StringBuffer sb = new StringBuffer();
	        // Masking with 0xFF stops negative bytes from sign-extending. Byte -1 becomes 255,
	        // which prints as "ff" and then "FF". Byte 10 gives "a", padded to "0A", so every byte
	        // yields exactly two characters.
	        for (int i = 0; i < buf.length; i++) { 
	                String hex = Integer.toHexString(buf[i] & 0xFF); 
	                if (hex.length() == 1) { 
	                        hex = '0' + hex; 
	                } 
	                sb.append(hex.toUpperCase()); 
	        } 
	        return sb.toString(); 
	} 
	 
	public static byte[] parseHexStr2Byte(String hexStr) {
	        if (hexStr.length() < 1) return null; 
	        // Two characters make one byte, so an odd trailing character is ignored. "0AFF" gives
	        // {10, -1}, because 15*16+15=255 casts to -1. A non-hex character makes parseInt throw
	        // NumberFormatException.
	        byte[] result = new byte[hexStr.length()/2]; 
	        for (int i = 0;i< hexStr.length()/2; i++) { 
	                int high = Integer.parseInt(hexStr.substring(i*2, i*2+1), 16); 
	                int low = Integer.parseInt(hexStr.substring(i*2+1, i*2+2), 16); 
	                result[i] = (byte) (high * 16 + low); 
	        } 
	        return result; 
	} 

}
