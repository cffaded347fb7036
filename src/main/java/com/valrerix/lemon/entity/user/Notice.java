/*
 * Wraps a list of notice entries, each a Serializable Result with id, title, content, creation
 * time string and image path.
 */
package com.valrerix.lemon.entity.user;

import java.io.Serializable;
import java.util.List;

public class Notice {

    public List<Result> result;

    /**
     * Non-static inner class, so each Result belongs to an enclosing Notice.
     */
    public class Result implements Serializable {
        /**
         * id : 1
         * content : 内容下面的字ddddfffff
         * title : 标题
         * create_time : 2019-08-21 20:08:15
         * image : upload/image/20190921/1569049119370578.png
         */

        public int id;
        public String content;
        public String title;
        public String create_time;
        public String image;
    }
}
