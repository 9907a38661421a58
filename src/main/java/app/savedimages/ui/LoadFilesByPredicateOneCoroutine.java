package app.savedimages.ui;

import I8.D_2;

import androidx.lifecycle.V_2;

import com.example.timewarpscan.ui.savedImages.SaveFileFragment;
import com.example.timewarpscan.ui.savedImages.data.BaseData;
import com.example.timewarpscan.ui.savedImages.data.FileData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l5.w0_2;
import l8.w_2;
import m8.k_2;
import app.coroutine.context.e_2;
import q8.a_2;
import r8.i_2;
import y8.p_2;
import app.savedimages.SavedFilesHolder;
import app.filters.FileFilters;

/**
 * Like the load-all variant, but only files whose getFile() passes FileFilters.matchesPredicateOne
 * are appended to SavedFilesHolder.files.
 */
public final class LoadFilesByPredicateOneCoroutine extends i_2 implements p_2 {
    public final SaveFileFragment fragment;

    public LoadFilesByPredicateOneCoroutine(SaveFileFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        w0_2.X(result);

        ArrayList<BaseData> items = this.fragment.selectedItems;
        ArrayList<FileData> collected = new ArrayList<FileData>();

        for (BaseData collection : items) {
            List<FileData> files = collection.getFiles();
            k_2.Y0(files, (Collection) collected);
        }

        var filteredFiles = new ArrayList<FileData>();

        // Filtering runs after every selected item has been flattened. For example, 4 collected
        // files with 1 match grow the holder by 1.
        for (FileData file : collected) {
            if (FileFilters.matchesPredicateOne(file.getFile())) {
                filteredFiles.add(file);
            }
        }

        // Appends without clearing, so repeated runs add duplicates.
        SavedFilesHolder.files.addAll((Collection)filteredFiles);

        // The published size includes files added by the other loaders, not just this filtered
        // batch.
        var fileCount = SavedFilesHolder.fileCount;
        Integer count = new Integer(SavedFilesHolder.files.size());

        fileCount.k(count);

        return w_2.a;
    }

    @Override
    public final e_2 create(Object object, e_2 continuation) {
        return new LoadFilesByPredicateOneCoroutine(fragment,continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each call builds a fresh instance through create, so runs never share state.
        return ((LoadFilesByPredicateOneCoroutine)create((D_2) o, (e_2) o2)).invokeSuspend(w_2.a);
    }
}
