/*
 * Empty package-private class with no fields or methods.
 */
package com.galrarel.qianbao.im.ui.appstore;

final class AppStorePlaceholder {
}
