/*
 * Holds one page-code constant; the private constructor prevents instances.
 */
package com.ralsario.common.config;

/**
 * 个人中心埋点的页面编码（基础数据的第三项）
 */
public final class CollectConfig {

    public static final String CUSTOM_ID = "ucenter";

    private CollectConfig() {
    }
}
