/*
 * Describes one top-level menu of a publisher, with its name, id, content, URL and URL type, and
 * the entries listed beneath it. Each SubMenu carries the same five fields but no list of its own,
 * so the menu tree is at most two levels deep.
 */
package com.galrarel.qianbao.im.model.publisher;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class PublisherMenuData implements Serializable {

    public String menuname;
    /**
     * Nothing initialises this list, so a menu with no entries beneath it may leave it null rather
     * than empty; check for null before iterating.
     */
    public List<SubMenu> submenudata;
    public String menucontent;
    public String menuid;
    public String urltype;
    public String menuurl;

    public String getMenucontent() {
        return menucontent;
    }

    public String getMenuid() {
        return menuid;
    }

    public String getMenuname() {
        return menuname;
    }

    public String getMenuurl() {
        return menuurl;
    }

    public List<SubMenu> getSubmenudata() {
        return submenudata;
    }

    public String getUrltype() {
        return urltype;
    }


    public static class SubMenu implements Serializable {

        public String menucontent;
        public String menuid;
        public String urltype;
        public String menuurl;
        public String menuname;

        public String getMenucontent() {
            return menucontent;
        }

        public String getMenuid() {
            return menuid;
        }

        public String getMenuname() {
            return menuname;
        }

        public String getMenuurl() {
            return menuurl;
        }

        public String getUrltype() {
            return urltype;
        }
    }
}
