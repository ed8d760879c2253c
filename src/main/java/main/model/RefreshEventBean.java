/*
 * Carries one page name, set once in the constructor, as a refresh event.
 */
package main.model;

public class RefreshEventBean {
    public String pageName;

    public RefreshEventBean(String pageName) {
        this.pageName = pageName;
    }
}
