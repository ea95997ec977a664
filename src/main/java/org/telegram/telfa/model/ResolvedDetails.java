/*
 * Mutable result handed to UsernameUtil's callbacks: on success the tests expect index to be the
 * chat id and value its access hash; on failure error is true and message holds the reason.
 */
package org.telegram.telfa.model;

public class ResolvedDetails {

    private int index;
    private long value;
    private boolean error;
    private String message;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
