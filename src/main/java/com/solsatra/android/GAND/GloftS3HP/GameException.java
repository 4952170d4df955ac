/*
 * Defines a checked throwable carrying a message plus an optional detail string and integer code,
 * which default to null and 0.
 */
package com.solsatra.android.GAND.GloftS3HP;

public final class GameException extends Throwable{
	private static final long serialVersionUID = 1L;
	private int errorCode = 0;
	private String errorDetail;
	public GameException(String msg){
		super(msg);
	}
	public GameException(String msg,String detail,int errorCode){
		super(msg);
		this.errorDetail=detail;
		this.errorCode=errorCode;
	}
	private String getErrorDetail() {
		return errorDetail;
	}
	private int getErrorCode() {
		return errorCode;
	}
}
