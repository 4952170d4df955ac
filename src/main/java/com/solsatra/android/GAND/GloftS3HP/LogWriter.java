/*
 * Buffers written characters and logs each line at verbose level; flush and close log any pending
 * partial line.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.util.Log;

import java.io.Writer;

/**
 * Writer that sends each written line to the log.
 */
final class LogWriter extends Writer {
	private StringBuilder builder;

	LogWriter() {
		this.builder = new StringBuilder();
	}

	private void flushBuffer() {
		if (this.builder.length() > 0) {
			Log.v("GLF", this.builder.toString());
			this.builder.delete(0, this.builder.length());
		}
	}

	@Override
	public final void close() {
		this.flushBuffer();
	}

	@Override
	public final void flush() {
		this.flushBuffer();
	}

	@Override
	public final void write(final char[] array, final int start, final int amount) {
		for (int i = 0; i < amount; ++i) {
			final char thisChar = array[start + i];
			// Newlines are not logged, and empty lines log nothing because flushBuffer skips an
			// empty buffer: "a\n\nb" logs "a" and holds "b".
			if (thisChar == '\n') {
				this.flushBuffer();
			}
			else {
				this.builder.append(thisChar);
			}
		}
	}
}
