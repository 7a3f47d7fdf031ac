package com.lorradex.request;

import com.lorradex.annotation.Keep;
import com.lorradex.call.Call;
import com.lorradex.call.CallBuilder;
import com.lorradex.net.NetService;
import com.lorradex.locator.ServiceLocator;

@Keep({0, 1, 1049, 20})
public class RequestFacade {

    /**
     * 使用模式一的 CallBuilder 构建请求。
     *
     * @param url 请求地址
     * @return 构建好的请求
     */
    public static Call getConfig(String url) {
        // This builds directly without calling prepare(); getRequestBuilder does call it.
        return getModeOneBuilder(url).build();
    }

    /**
     * 获取模式一的 CallBuilder，并调用 prepare()。
     *
     * @param url 请求地址
     * @return CallBuilder
     */
    public static CallBuilder getRequestBuilder(String url) {
        return getModeOneBuilder(url).prepare();
    }

    /**
     * 获取使用模式一的 CallBuilder。
     *
     * @param url 请求地址
     * @return CallBuilder
     */
    public static CallBuilder getModeOneBuilder(String url) {
        return createBuilderFor(url).setMode(1);
    }

    // This builder has no URL. Only createDefaultBuilder uses it, with mode 2.
    private static CallBuilder createBuilder(int i) {
        return ((NetService) ServiceLocator.get("net")).getClient().newBuilder(i);
    }

    /**
     * 获取使用模式二的 CallBuilder。
     *
     * @param url 请求地址
     * @return CallBuilder
     */
    public static CallBuilder getModeTwoBuilder(String url) {
        return createBuilderFor(url).setMode(2);
    }

    /**
     * 通过 "net" 服务为指定地址创建 CallBuilder。
     *
     * @param str 请求地址
     * @return CallBuilder
     */
    public static CallBuilder createBuilderFor(String str) {
        // Each call looks up "net" again. The cast throws ClassCastException if that service is
        // not a NetService.
        return ((NetService) ServiceLocator.get("net")).getClient().newBuilderForUrl(str);
    }

    /**
     * 创建不带地址、使用模式二的 CallBuilder。
     *
     * @return CallBuilder
     */
    public static CallBuilder createDefaultBuilder() {
        return createBuilder(2);
    }

    /**
     * 获取使用模式三并设置参数的 CallBuilder。
     *
     * @param url  请求地址
     * @param g_rk g_rk
     * @param g_rs g_rs
     * @return CallBuilder
     */
    public static CallBuilder createWithParams(String url, String g_rk, String g_rs) {
        // Parameters are set after mode 3 is applied, on the same builder instance chain.
        return createBuilderFor(url).setMode(3).setParams(g_rk, g_rs);
    }


}
