package com.example.timewarpscan.data.utils;

import app.coroutine.Dispatchers;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdConfig;

import app.network.NetworkUnavailable;
import app.network.ApiCallBlock;

import app.coroutine.launch.CoroutineLauncher;

import app.coroutine.context.Continuation2;

import app.function.Function1;

/**
 * Object wrapper cho các API call có kiểm tra kết nối mạng.
 *
 * Máy khách có thể gọi [cancel] để bật cờ [isCanceled].
 */
@Keep
public final class SafeApi {
    /**
     * Single shared instance; isCanceled is static, so it is shared by all callers.
     */
    public static final SafeApi INSTANCE = new SafeApi();

    /**
     * Flag trạng thái hủy cho request gần nhất.
     */
    public static boolean isCanceled;

    private SafeApi() {}

    /**
     * Lenh API voi kiem tra mang, tra ve [NetworkResult].
     * Neu khong co mang, se tra ve [NetworkUnavailable].
     * @param <T>  Kieu du lieu thanh cong
     */
    @Nullable
    public final <T> Object apiCall(@NonNull Context context, @NonNull Function1 block, @NonNull Continuation2<? super NetworkResult<? extends T>> $completion) {
        // Cleared on every call, so a cancel() made before this request does not mark it as
        // canceled.
        isCanceled = false;
        // Offline, NetworkUnavailable is returned at once and block never runs; otherwise block
        // runs on Dispatchers.background.
        return AdConfig.isNetworkAvailable(context)
                ? CoroutineLauncher.withContext($completion, Dispatchers.background, new ApiCallBlock(block, null))
                : NetworkUnavailable.INSTANCE;
    }

    /**
     * Danh dau cancel cho request dang xu ly.
     */
    public final void cancel() {
        isCanceled = true;
    }
}
