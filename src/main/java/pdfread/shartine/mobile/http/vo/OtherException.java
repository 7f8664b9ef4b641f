/*
 * Checked exception with no message, used when a response has neither payload nor error.
 */
package pdfread.shartine.mobile.http.vo;

public class OtherException extends Exception {

    public OtherException() {
    }
}
