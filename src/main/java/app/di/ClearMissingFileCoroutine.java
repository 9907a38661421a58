/*
 * Clears the stored file path when the file it names no longer exists on disk. The start-up
 * coroutine launches it, and it reads and writes the path through the application's lazily built
 * PreferenceStore.
 */
package app.di;

import com.example.timewarpscan.myapp.MyApplication;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import helpers.PreferenceStore;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearMissingFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;

   public ClearMissingFileCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      // The scope argument is unused, so only the application is carried into the new instance.
      return new ClearMissingFileCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((ClearMissingFileCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      // The preference key is "file_path"; a missing key yields the default passed here.
      String filePath = ((PreferenceStore)this.application.lazyValue.getValue()).getPreferences().getString("file_path", "");
      // A null path is swapped for the default first, because File's constructor throws
      // NullPointerException on null.
      File file = new File(filePath == null ? "" : filePath);
      // For example, a stored path to an image the user has since deleted fails exists(), so the
      // stored path is reset.
      if (!file.exists()) {
         ((PreferenceStore)this.application.lazyValue.getValue()).setFilePath("");
      }

      return Unit.INSTANCE;
   }
}
