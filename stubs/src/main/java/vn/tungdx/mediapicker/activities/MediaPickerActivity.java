// Stand-in for tungdx's android-media-picker MediaPickerActivity: lists the image files of the folder given by
// the system property mediapicker.dir (default: the app's external pictures folder, else its cache folder) and
// returns the chosen file's Uri as the result Intent's data.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {
    private final List<File> images = new ArrayList<File>();

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        // The options argument is dropped in this stub, unlike the library, which passes it to the
        // picker as an Intent extra.
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class), requestCode);
    }

    public static void open(Fragment fragment, int requestCode, MediaOptions options) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MediaPickerActivity.class), requestCode);
    }

    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        // Wraps the single Uri from the result's data, so data must not be null; the library reads
        // the selected items from an Intent extra instead.
        items.add(new MediaItem(data.getData()));
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = System.getProperty("mediapicker.dir");
        File folder = dir != null ? new File(dir) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = getCacheDir();
        }
        File[] files = folder.listFiles();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".+\\.(jpe?g|png|gif|bmp|webp)")) {
                    images.add(file);
                    adapter.add(file.getName());
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(images.get(position))));
                finish();
            }
        });
        setContentView(listView);
    }
}
