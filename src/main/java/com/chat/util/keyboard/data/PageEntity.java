package com.chat.util.keyboard.data;

/**
 * One page of the emoticon keyboard; the bound of PageViewInstantiateListener's page type.
 */
public class PageEntity {
}
