// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (me.dm7.barcodescanner:zxing, not
// served): a plain view with the members the app calls. It opens no camera; a scan result reaches
// the app through whoever calls the handler's handleResult.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZXingScannerView extends FrameLayout {
    /** Receives each decoded code. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler resultHandler;
    private boolean scanning;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** The formats to look for. */
    public void setFormats(Collection<BarcodeFormat> formats) {
        this.formats.clear();
        this.formats.addAll(formats);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** Starts scanning. */
    public void startCamera() {
        scanning = true;
    }

    /** Stops scanning. */
    public void stopCamera() {
        scanning = false;
    }
}
