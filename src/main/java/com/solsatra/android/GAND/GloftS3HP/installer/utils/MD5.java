/*
 * Computes MD5 digests of files and compares them with expected hex strings.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5
{
	
	  /**
	   * Reads the file in 1024-byte blocks until end of stream; any failure, such as a missing
	   * file, returns null.
	   */
	  public static byte[] createChecksum(String filename)
	  {
		  byte[] checksum = null;
		  try{
			
		    InputStream fis =  new FileInputStream(filename);
		    byte[] buffer = new byte[1024];
		     
		    MessageDigest digest = MessageDigest.getInstance("MD5");
		   
		    int numRead;
		
		    do {
		     numRead = fis.read(buffer);
		     if (numRead > 0) {
		       digest.update(buffer, 0, numRead);
		     }
		    } while (numRead != -1);
		
		    fis.close();
		    checksum = digest.digest();
		  }catch(Exception e){}
		   return checksum;
	  }
	 
	  // Returns the digest as a lowercase hex string, or null if the file cannot be hashed
	  public static String getMD5Checksum(String filename)
	  {
		  String result = "";
		  byte[] checksum = MD5.createChecksum(filename);
		  if (checksum == null) return null;
		  for (int i=0; i < checksum.length; i++) {
		    // Adding 0x100 and dropping the first digit pads each byte to two digits: 0x0a becomes
		    // "10a", then "0a".
		    result +=
		         Integer.toString( ( checksum[i] & 0xff ) + 0x100, 16).substring( 1 );
		  }
		  
		  return result;
		  
	  }

	  /**
	   * The comparison is case-sensitive, so md5Value must be lowercase. A null checksum makes
	   * equals throw, and the catch leaves the result false.
	   */
	  public static boolean isValidChecksum(String path, String md5Value) {
		  String checksum = MD5.getMD5Checksum(path);
		  boolean valid = false;
		  try {
		      if(checksum.equals(md5Value))
		      {
		    	  valid = true;
		      }
		  }
		  catch (Exception ex) {
		  }
		  return valid;
	  }
	  
	
}
