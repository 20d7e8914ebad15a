package com.teltatro.qbonsdk.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Aes {
 
	public static byte[] decrypt(String cypherdata, String seedstring) {
		byte[] cypherbin = parseHexStr2Byte(cypherdata); 
        byte[] decryptabdata = decrypt(cypherbin, seedstring);
        return decryptabdata;


	}
			
    public static byte[] decrypt(byte[] cypherdata, String seedstring) { 
        byte[] decryptedData = null;

        try{
        	KeyGenerator kgen = KeyGenerator.getInstance("AES"); 
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            sr.setSeed(seedstring.getBytes());
            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey(); 
            byte[] raw = skey.getEncoded();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES"); 
            Cipher cipher = Cipher.getInstance("AES");
        	cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        	decryptedData = cipher.doFinal(cypherdata);
        }catch (Exception ex) {
        	ex.printStackTrace();
        }
        
        return decryptedData;  
    } 

    public static byte[] encrypt(String sourcestring, String seedstring) {
         byte[] encryptedData = null;

        try{
        	KeyGenerator kgen = KeyGenerator.getInstance("AES"); 
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            sr.setSeed(seedstring.getBytes());
            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey(); 
            byte[] raw = skey.getEncoded();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES"); 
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
	        byte[] result = new byte[hexStr.length()/2]; 
	        for (int i = 0;i< hexStr.length()/2; i++) { 
	                int high = Integer.parseInt(hexStr.substring(i*2, i*2+1), 16); 
	                int low = Integer.parseInt(hexStr.substring(i*2+1, i*2+2), 16); 
	                result[i] = (byte) (high * 16 + low); 
	        } 
	        return result; 
	} 

}
