package app.di;

import com.example.timewarpscan.myapp.MyApplication;

import java.io.File;

import I8.D_2;
import helpers.PreferenceStore;
import l5.w0_2;

public final class ClearMissingFileCoroutine extends r8.i_2 implements y8.p_2 {
   public final MyApplication application;

   public ClearMissingFileCoroutine(final MyApplication application, final p8.e_2 continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final p8.e_2 create(final Object value, final p8.e_2 continuation) {
      // Each call returns a new instance for the given continuation, and the first argument is
      // ignored.
      return new ClearMissingFileCoroutine(this.application, continuation);
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((ClearMissingFileCoroutine)this.create((D_2) coroutineScope, (p8.e_2) continuation)).invokeSuspend(l8.w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      q8.a_2 coroutineSuspended = q8.a_2.COROUTINE_SUSPENDED;
      w0_2.X($result);
      // A missing key gives "". A null result is also mapped to "" before building the File.
      String filePath = ((PreferenceStore)this.application.lazyValue.getValue()).preferences.getString("file_path", "");
      File file = new File(filePath == null ? "" : filePath);
      // An empty path does not exist as a file, so an unset path is written back as "" again.
      if (!file.exists()) {
         ((PreferenceStore)this.application.lazyValue.getValue()).setFilePath("");
      }

      return l8.w_2.a;
   }
}
