package com.example.timewarpscan.data.utils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AdConfig;

import app.network.ApiCallBlock;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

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
    public final <T> Object apiCall(@NonNull Context context, @NonNull Function1 block, @NonNull Continuation<? super NetworkResult<? extends T>> $completion) {
        // Cleared on every call, so a cancel() made before this request does not mark it as
        // canceled.
        isCanceled = false;
        // Offline, NetworkUnavailable is returned at once and block never runs; otherwise block
        // runs on Dispatchers.IO.
        return AdConfig.isNetworkAvailable(context)
                ? BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) new ApiCallBlock(block, null), (Continuation) $completion)
                : NetworkResult.NetworkUnavailable.INSTANCE;
    }

    /**
     * Danh dau cancel cho request dang xu ly.
     */
    public final void cancel() {
        isCanceled = true;
    }
}
