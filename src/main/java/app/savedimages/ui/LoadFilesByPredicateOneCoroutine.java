/*
 * Coroutine body that gathers the files of every saved item, keeps those whose getFile() passes
 * FileFilters.INSTANCE.isImageFile, appends the survivors to the shared selection and publishes
 * the selection's new size. invoke creates a fresh instance and runs invokeSuspend straight away,
 * and nothing in the body suspends.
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
import media.FileFilters;

/**
 * Like the load-all variant, but only files whose getFile() passes FileFilters.matchesPredicateOne
 * are appended to SavedFilesHolder.selectedFiles.
 */
public final class LoadFilesByPredicateOneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveFileFragment fragment;

    public LoadFilesByPredicateOneCoroutine(SaveFileFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the shared selection is touched.
        ResultKt.throwOnFailure(result);

        ArrayList<BaseData> items = this.fragment.getSavedItems();
        ArrayList<FileData> collected = new ArrayList<FileData>();

        for (BaseData collection : items) {
            List<FileData> files = collection.getFiles();
            // All files are flattened first, so filtering below sees them in item order.
            CollectionsKt.toCollection(files, (Collection) collected);
        }

        var filteredFiles = new ArrayList<FileData>();

        for (FileData file : collected) {
            // Only the image check decides; a rejected file is left out of the selection but stays
            // in its saved item.
            if (FileFilters.INSTANCE.isImageFile(file.getFile())) {
                filteredFiles.add(file);
            }
        }

        // Example: 4 collected files, 3 passing the image check, and 1 file already selected give
        // a published count of 4.
        SavedFilesHolder.selectedFiles.addAll((Collection)filteredFiles);

        var fileCount = SavedFilesHolder.selectedCount;
        Integer count = new Integer(SavedFilesHolder.selectedFiles.size());

        // setValue needs the main thread, so this coroutine must run on a main dispatcher.
        fileCount.setValue(count);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Returns a new instance bound to the same fragment; the scope argument is dropped.
        return new LoadFilesByPredicateOneCoroutine(fragment,continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The scope cast is only a type check, because create discards it.
        return ((LoadFilesByPredicateOneCoroutine)create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }
}
