package adapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A list adapter that tells onChanged after each full refresh. */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Function0<Unit> onChanged = () -> Unit.INSTANCE;

  public Function0<Unit> getOnChanged() {
    return onChanged;
  }
}
