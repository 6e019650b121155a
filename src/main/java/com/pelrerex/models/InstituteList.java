/*
 * Serializable record of one institute: an id, a name, a qac value and a logo string. The
 * four-argument constructor fills every field, while the no-argument one leaves them all null for
 * the setters to fill one by one.
 */
package com.pelrerex.models;

import java.io.Serializable;

public class InstituteList implements Serializable {

    private String _id;

    private String name;
    private String qac;
    private String logo;

    public InstituteList(String _id, String name, String qac, String logo) {
        this._id = _id;
        this.name = name;
        this.qac = qac;
        this.logo = logo;
    }


    /**
     * Leaves all four fields null, so getters return null until the matching setter runs.
     */
    public InstituteList() {

    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQac() {
        return qac;
    }

    public void setQac(String qac) {
        this.qac = qac;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
