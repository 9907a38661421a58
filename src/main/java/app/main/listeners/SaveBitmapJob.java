/*
 * Coroutine body that records a bitmap on the owner and, when the bitmap is not null, writes it as
 * a PNG into the app cache directory. It runs to completion without suspending, and create ignores
 * its value argument.
 */
package app.main.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaptureViewModel owner;
    public final Bitmap bitmap;
    public final Context context;

    public SaveBitmapJob(CaptureViewModel owner, Bitmap bitmap, Context context, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new SaveBitmapJob(owner, bitmap, context, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveBitmapJob)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Bitmap image = bitmap;
        // Assigned before the null check, so a null bitmap clears the owner's last bitmap and
        // nothing is written.
        owner.lastBitmap = image;
        if(image != null) {
            Context appContext = context;

            try {
                // The fixed file name means every save replaces the previous temp_bitmap.png in
                // the cache directory.
                File file = new File(appContext.getCacheDir(), "temp_bitmap.png");
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Throwable e) {
                    // closeFinally closes the stream on both paths. On failure, a close error is
                    // added as suppressed to the original, which is then rethrown.
                    CloseableKt.closeFinally(stream, e);
                    throw e;
                }
                CloseableKt.closeFinally(stream, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Unit.INSTANCE;
    }
}
