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

/**
 * Collects the files of every item in the fragment's selectedItems and appends them to
 * SavedFilesHolder.files, then publishes the holder's new size.
 */
public final class LoadAllFilesCoroutine extends i_2 implements p_2 {
    public final SaveFileFragment fragment;

    public LoadAllFilesCoroutine(SaveFileFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object coroutine_suspended = a_2.COROUTINE_SUSPENDED;
        w0_2.X(object);

        ArrayList<BaseData> items = this.fragment.selectedItems;
        ArrayList<FileData> collected = new ArrayList<FileData>();

        // With an empty selection nothing is added, and the current size is published unchanged.
        for (BaseData collection : items) {
            List<FileData> files = collection.getFiles();
            k_2.Y0(files, (Collection) collected);
        }

        // Appends without clearing, so running this twice adds the same files twice.
        SavedFilesHolder.files.addAll((Collection)collected);

        // The count is the holder's total, not this batch. For example, 5 files already held plus
        // 3 collected publishes 8.
        V_2 fileCount = SavedFilesHolder.fileCount;
        Integer count = new Integer(SavedFilesHolder.files.size());

        fileCount.k(count);

        return w_2.a;
    }

    @Override
    public final e_2 create(Object object, e_2 continuation) {
        return new LoadAllFilesCoroutine(fragment,continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each call builds a fresh instance through create, so runs never share state.
        return ((LoadAllFilesCoroutine)create((D_2) o, (e_2) o2)).invokeSuspend(w_2.a);
    }
}
