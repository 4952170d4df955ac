package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5
{
	
	  /**
	   * Returns null if the file cannot be opened, read or hashed.
	   */
	  public static byte[] createChecksum(String filename)
	  {
		  byte[] complete = null;
		  try{
			
		    InputStream fis =  new FileInputStream(filename);
		    byte[] buffer = new byte[1024];
		     
		    MessageDigest complete1 = MessageDigest.getInstance("MD5");
		   
		    int numRead;
		
		    do {
		     numRead = fis.read(buffer);
		     if (numRead > 0) {
		       complete1.update(buffer, 0, numRead);
		     }
		    } while (numRead != -1);
		
		    fis.close();
		    complete = complete1.digest();
		  }catch(Exception e){}
		   return complete;
	  }
	 
	  // Returns the digest as a lowercase hex string, or null if the file cannot be hashed
	  public static String getMD5Checksum(String filename)
	  {
		  String result = "";
		  byte[] b = MD5.createChecksum(filename);
		  if (b == null) return null;
		  // Adding 0x100 and dropping the first character keeps two digits per byte, so 0x0a
		  // becomes "10a" and then "0a".
		  for (int i=0; i < b.length; i++) {
		    result +=
		         Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
		  }
		  
		  return result;
		  
	  }

	  /**
	   * The comparison is exact and case-sensitive against lowercase hex, so an uppercase md5Value
	   * never matches.
	   */
	  public static boolean isValidChecksum(String path, String md5Value) {
		  String cur = MD5.getMD5Checksum(path);
		  boolean res = false;
		  try {
		      if(cur.equals(md5Value))
		      {
		    	  res = true;
		      }
		  }
		  catch (Exception ex) {
		  }
		  return res;
	  }
	  
	
}
