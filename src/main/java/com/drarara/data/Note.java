package com.drarara.data;

import com.drarara.utils.StringUtils;

/** A note with a title and a body. */
public class Note  extends Record {

    /**
     * True only when both title and body pass StringUtils.isBlank; title is checked first.
     */
    public boolean isBlank() {
        if (!StringUtils.isBlank(title))
            return false;
        if (!StringUtils.isBlank(body))
            return false;

        return true;
    }

    public String getBody() {
        return body;
    }

    public void setTitle(String t) {
        title = t;
    }

    public void setBody(String b) {
        body = b;
    }

    public String getTitle() {
        return title;
    }

    private String title = "";
    private String body = "";

    /* Names the 002 sql.data AttributeDao calls (its Attribute record is this one): the
       attribute table's name = title, value = body (as the 001 Attribute DAO maps them). */

    public String getName() {
        return getTitle();
    }

    public void setName(String name) {
        setTitle(name);
    }

    public String getValue() {
        return getBody();
    }

    public void setValue(String value) {
        setBody(value);
    }
}
