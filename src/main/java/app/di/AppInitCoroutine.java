package app.di;

import logging.ErrorLogger;

import com.example.timewarpscan.myapp.MyApplication;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.coroutine.launch.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AppInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MyApplication application;
   /**
    * Set only by create. invokeSuspend reads it, so an instance not made through create sees null
    * here.
    */
   public Object scope;

   public AppInitCoroutine(final MyApplication application, final Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(final Object scope, final Continuation continuation) {
      AppInitCoroutine coroutine = new AppInitCoroutine(this.application, continuation);
      coroutine.scope = scope;
      return coroutine;
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((AppInitCoroutine)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      CoroutineScope coroutineScope = (CoroutineScope)this.scope;
      MyApplication application = this.application;

      // The tasks are handed over in this order, with Tenjin last. A throwable from any call
      // skips the rest and goes to C_2.s instead of propagating.
      try {
         // Firebase first (run at once, undispatched), then Remote Config reads its defaults and
         // fetches, so the flags the tasks below read are set.
         CoroutineLauncher.launch(coroutineScope, null, 3, new ConfigInitCoroutine(application, null), 1);
         new RemoteConfigInit(application).run();
         // The start-up ad helper is built on IO (StartupTask).
         CoroutineLauncher.launch(coroutineScope, null, 0, (Function2<Object, Object, Object>) (s, c) -> new StartupTask(application).run((Continuation) c), 3);
         // The app-open ad manager observes the process lifecycle, which is main-thread only.
         CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), 0, new LoadAppDataCoroutine(application, null), 2);
         CoroutineLauncher.launch(coroutineScope, null, 0, new ClearMissingFileCoroutine(application, null), 3);
         CoroutineLauncher.launch(coroutineScope, null, 0, new AudienceNetworkInitCoroutine(application, null), 3);
         CoroutineLauncher.launch(coroutineScope, null, 0, new MobileAdsInitCoroutine(application, null), 3);
         CoroutineLauncher.launch(coroutineScope, null, 0, new SessionTrackingCoroutine(application, null), 3);
         // Billing connects at start (products from the config read above).
         CoroutineLauncher.launch(coroutineScope, null, 0, new app.billing2.BillingStarter(application, null), 3);
          

         CoroutineLauncher.launch(coroutineScope, null, 0, new TenjinInitCoroutine(application, null), 3);
      } catch (Throwable throwable) {
         ErrorLogger.log(throwable, "Logger");
      }

      return Unit.INSTANCE;
   }
}
