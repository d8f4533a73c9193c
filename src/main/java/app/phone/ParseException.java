/*
 * A checked exception that pairs a parse failure category with its message, and toString joins the
 * two.
 */
package app.phone;

public class ParseException extends Exception {
	public enum ErrorType {
		INVALID_COUNTRY_CODE, NOT_A_NUMBER, TOO_SHORT_AFTER_IDD, TOO_SHORT_NSN, TOO_LONG
	};

	public ErrorType errorType;

	public String detail;

	public ParseException(ErrorType errorType, String msg) {
		super(msg);
		this.detail = msg;
		this.errorType = errorType;
	}

	@Override
	public String toString() {
		return "Error type: " + errorType + ". " + detail;
	}
}
