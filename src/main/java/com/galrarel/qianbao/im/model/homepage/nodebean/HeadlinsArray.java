/*
 * Named subclass of ArrayList of Headline that adds no members, giving the list a concrete type of
 * its own.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.news.Headline;

import java.util.ArrayList;

public class HeadlinsArray extends ArrayList<Headline> {
}
