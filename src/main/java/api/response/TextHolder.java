/*
 * Holds one string; getText returns it typed as Object.
 */
package api.response;

public class TextHolder {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public Object getText() {
        return this.text;
    }
}
