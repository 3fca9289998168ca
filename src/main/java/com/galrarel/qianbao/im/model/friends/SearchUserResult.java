/*
 * Search response wrapper: data holds an item whose user is a friend entry extended with a role
 * integer.
 */
package com.galrarel.qianbao.im.model.friends;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class SearchUserResult extends QBDataModel {

    private SearchUserItem data;

    public SearchUserItem getData() {
        return data;
    }

    public void setData(SearchUserItem data) {
        this.data = data;
    }

    /**
     * This class and SearchFriend are non-static inner classes, so creating one directly needs an
     * enclosing SearchUserResult instance.
     */
    public class SearchUserItem {
        private SearchFriend user;

        public SearchFriend getUser() {
            return user;
        }

        public void setUser(SearchFriend user) {
            this.user = user;
        }


    }

    public class SearchFriend extends Friend {
        private int role;

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }

}
