/*
 * Coroutine body that flattens the files of all saved items into the shared selection and then
 * publishes the selection's size. invoke builds a fresh instance through create and runs
 * invokeSuspend at once; nothing in the body suspends, so it completes in that single call and
 * returns Unit.
 */
package app.savedimages.ui;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import com.example.timewarpscan.ui.savedImages.SaveFileFragment;
import com.example.timewarpscan.ui.savedImages.data.BaseData;
import com.example.timewarpscan.ui.savedImages.data.FileData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import adapters.SavedFilesHolder;

/**
 * Collects the files of every item in the fragment's selectedItems and appends them to
 * SavedFilesHolder.selectedFiles, then publishes the holder's new size.
 */
public final class LoadAllFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveFileFragment fragment;

    public LoadAllFilesCoroutine(SaveFileFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before any shared state changes.
        ResultKt.throwOnFailure(object);

        ArrayList<BaseData> items = this.fragment.getSavedItems();
        // Filled completely first so the shared list changes in one addAll.
        ArrayList<FileData> collected = new ArrayList<FileData>();

        for (BaseData collection : items) {
            List<FileData> files = collection.getFiles();
            // Appends each item's files in item order; an item with no files adds nothing.
            CollectionsKt.toCollection(files, (Collection) collected);
        }

        // Example: if selectedFiles held 2 files and the saved items hold 3 in total, the count
        // published below is 5. With no saved items the same size is published again.
        SavedFilesHolder.selectedFiles.addAll((Collection)collected);

        MutableLiveData<Integer> fileCount = SavedFilesHolder.selectedCount;
        Integer count = new Integer(SavedFilesHolder.selectedFiles.size());

        // LiveData.setValue throws off the main thread, so this body has to run on a main-thread
        // dispatcher.
        fileCount.setValue(count);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The new instance captures the same fragment; the scope argument is not kept.
        return new LoadAllFilesCoroutine(fragment,continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The CoroutineScope cast only checks the argument's type, since create ignores it.
        return ((LoadAllFilesCoroutine)create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }
}
