/*
 * Plain in-memory holder for an id, a name and a logo string, with no JSON behind it; the fields
 * are package-private, so same-package code can bypass the setters.
 */
package com.velromex.wowrewards.models;

public class Logo {
    int m_id;
    String m_name;
    String m_logo;

    public Logo(int id, String name, String logo) {
        m_id   = id;
        m_name = name;
        m_logo = logo;
    }

    public void setId(int id) {
        m_id = id;
    }

    public int getId() {
        return m_id;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String logoName() {
        return m_name;
    }

    public void setImage(String logo) {
        m_logo = logo;
    }

    public String logo() {
        return m_logo;
    }
}
