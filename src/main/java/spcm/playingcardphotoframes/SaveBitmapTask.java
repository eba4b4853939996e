/*
 * Writes a flipped bitmap to a timestamped PNG under external storage /dcim/<folderName>/temp on a
 * background thread, then chains into FlipPhotoTask with that file's path. It shares state with
 * the activity: it sets lastPath and hasBitmap, recycles baseBitmap, and creates layerManager in
 * onPreExecute. FlipPhotoTask later dismisses layerManager, so the two tasks must run in this
 * order.
 */
package spcm.playingcardphotoframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

class SaveBitmapTask extends AsyncTask
{
  final Act_Photo_in_Frame frame;
  private final Bitmap bitmap;
	
  SaveBitmapTask(Act_Photo_in_Frame act_photo_in_frame, Bitmap bitmap)
  {
    super();
    frame = act_photo_in_frame;
    this.bitmap = bitmap;
  }
	
  protected Bitmap saveBitmapToFile(String... as)
  {
    File dir = new File(Environment.getExternalStorageDirectory() + "/dcim/" + AppGlobals.folderName + "/temp");
    String name = "temp_" + Calendar.getInstance().getTimeInMillis();
    // The mkdirs result is not checked, so a folder that cannot be created only shows up as an
    // exception from FileOutputStream below.
    if (!dir.exists())
    {
      dir.mkdirs();
    }
    File file = new File(dir, name + "." + ".png");
    try
    {
      // lastPath is set before the write, so it names the intended file even when the write fails
      // and hasBitmap ends up false.
      frame.lastPath = file.getAbsolutePath();
      FileOutputStream fileoutputstream = new FileOutputStream(file);
      try
      {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
        fileoutputstream.flush();
      }
      finally
      {
        fileoutputstream.close();
      }
      frame.hasBitmap = true;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      frame.hasBitmap = false;
    }
    // Only the decoded source in baseBitmap is recycled; the bitmap field handed to this task is
    // left alone.
    if (frame.baseBitmap != null)
    {
      frame.baseBitmap.recycle();
      frame.baseBitmap = null;
    }
    // Always null, so onPostExecute never receives a bitmap.
    return null;
  }
  
  protected void flipSavedFile(Bitmap result)
  {
	  try {
		  // lastPath was set in the background step, so this also runs after a failed write.
		  if (frame.lastPath != null  )
	      {
		  new FlipPhotoTask(frame,frame.lastPath).execute(new String[] { frame.lastPath });
	      }
	  } catch (Exception exception) {
		  exception.printStackTrace();
	}
  }
  
  protected Object doInBackground(Object aobj[])
  {
    return saveBitmapToFile((String[])aobj);
  }

  protected void onPostExecute(Object obj)
  {
    flipSavedFile((Bitmap)obj);
  }

  protected void onPreExecute()
  {
    frame.layerManager = new LoadingDialog(frame);
    frame.layerManager.setMessage("Fliping Photo...");
    frame.layerManager.show();
  }
}
