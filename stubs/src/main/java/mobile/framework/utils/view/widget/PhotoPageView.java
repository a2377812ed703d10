// Stands in for the maker's framework class mobile.framework.utils.view.widget.PhotoPageView.
package mobile.framework.utils.view.widget;

import android.content.Context;
import android.widget.ImageView;

/** One page of the image browser. */
public class PhotoPageView extends ImageView {
    public PhotoPageView(Context context) {
        super(context);
    }
}
