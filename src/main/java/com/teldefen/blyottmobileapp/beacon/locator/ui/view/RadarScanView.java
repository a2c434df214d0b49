/*
 * Draws a radar display with concentric rings, a rotating scan line with a fading 40-point trail,
 * an expanding pulse ring after startSweep, and BLE tag markers placed by signal strength along
 * the device's compass bearing. The scan-line animation comes from mTick, which invalidates the
 * view and reposts itself every 1000/fps ms between startAnimation and stopAnimation. As a
 * SensorEventListener it turns accelerometer and magnetometer readings into a smoothed bearing in
 * mLast_bearing. onDetectedBeacons stores the tag id and merges BleList entries into mBLEMap,
 * which onDraw walks to draw count labels or coloured blips. setDistanceView must be called before
 * onDetectedBeacons, startSweep or stopSweep, because each of them writes to mInfoView.
 */
package com.teldefen.blyottmobileapp.beacon.locator.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.teldefen.blyottmobileapp.R;
import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.beacon.locator.model.DetectedBeacon;
import com.teldefen.blyottmobileapp.beacon.locator.util.AngleLowpassFilter;
import com.teldefen.blyottmobileapp.data.model.bleList.BleList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;

public class RadarScanView extends View implements SensorEventListener {

    private final String LOG = "RadarView";

    private Context mContext;
    private Paint mGridPaint;
    private Paint mErasePaint;
    private Paint mBeaconPaint;
    private Paint mSweepPaint0;
    private Paint mSweepPaint1;
    private Paint mSweepPaint2;
    private Bitmap mBlueBlip;
    private Bitmap mYellowBlip;
    private Bitmap mRedBlip;
    /**
     * True from the start of each pulse until its ring first reaches rad, so mBlipTime is set only
     * once per pulse.
     */
    private boolean mSweepBefore;
    private Rect mTextBounds;
    /**
     * Stays 1.0 in this class, so the radar radius maps to the full 120 units.
     */
    private float mDistanceRatio = 1.0f;
    /**
     * Compass bearing in degrees within [0, 360), written by calcBearing.
     */
    private float mLast_bearing;
    /**
     * Uptime in ms at which the current pulse started; 0 turns the pulse off.
     */
    private long mSweepTime;
    /**
     * Uptime in ms at which the pulse ring last passed rad; the label and blip alpha fades from
     * here.
     */
    private long mBlipTime;
    private boolean mHaveDetected;
    private Map<String, DetectedBeacon> mBeacons;
    /**
     * Keyed by Bluetooth address; LinkedHashMap keeps first-insertion order, so tags are drawn in
     * the order they were first seen, and later replacements keep their place.
     */
    private Map<String, BleList> mBLEMap;
    private TextView mInfoView;
    private static String mMetricDisplayFormat = "%.0fm";
    private static String mEnglishDisplayFormat = "%.0fft";
    private WindowManager mWindowManager;
    private static float FEET_PER_METER = 3.28084f;
    private static float METER_PER_FEET = 0.3048f;
    /**
     * Number of distance units that the radar radius represents; distanceToPix scales against it.
     */
    private static final int RADAR_RADIS_VISION_METERS = 120;
    private boolean mUseMetric;

    private float[] mLastAccelerometer = new float[3];
    private float[] mLastMagnetometer = new float[3];
    private boolean mLastAccelerometerSet = false;
    private boolean mLastMagnetometerSet = false;

    private float[] mOrientation = new float[3];
    private AngleLowpassFilter angleLowpassFilter = new AngleLowpassFilter();

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mBeacons = new LinkedHashMap<>();
        this.mBLEMap = new LinkedHashMap<>();
        mHaveDetected = false;
        mTextBounds = new Rect();
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mGridPaint = new Paint();
        mGridPaint.setColor(ContextCompat.getColor(App.getApplicationCnxt(), R.color.white));
        mGridPaint.setAntiAlias(true);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(2);
        // Text is centre-aligned, so the x passed to drawText is the middle of each count label.
        mGridPaint.setTextSize(26);
        mGridPaint.setTextAlign(Paint.Align.CENTER);

        mErasePaint = new Paint();
        mErasePaint.setColor(ContextCompat.getColor(App.getApplicationCnxt(), R.color.circle5));
        mErasePaint.setStyle(Paint.Style.FILL);

        mBeaconPaint = new Paint();
        mBeaconPaint.setColor(ContextCompat.getColor(App.getApplicationCnxt(), R.color.circle5));
        mBeaconPaint.setAntiAlias(true);
        mBeaconPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mSweepPaint0 = new Paint();
        mSweepPaint0.setColor(ContextCompat.getColor(mContext, R.color.circle5));
        mSweepPaint0.setAntiAlias(true);
        mSweepPaint0.setStyle(Paint.Style.STROKE);
        mSweepPaint0.setStrokeWidth(3);

        mSweepPaint1 = new Paint();
        mSweepPaint1.setColor(ContextCompat.getColor(mContext, R.color.circle5));
        mSweepPaint1.setAntiAlias(true);
        mSweepPaint1.setStyle(Paint.Style.STROKE);
        mSweepPaint1.setStrokeWidth(3);

        mSweepPaint2 = new Paint();
        mSweepPaint2.setColor(ContextCompat.getColor(mContext, R.color.circle5));
        mSweepPaint2.setAntiAlias(true);
        mSweepPaint2.setStyle(Paint.Style.STROKE);
        mSweepPaint2.setStrokeWidth(3);
        // The three blip bitmaps are decoded once here and reused on every frame.
        mBlueBlip = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_large);
        mYellowBlip = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.yellow_large);
        mRedBlip = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.red_large);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAlpha(0);
        // latestPaint is already allocated here because instance field initializers run before the
        // constructor body, whatever their position in the class.
        for (int i = 0; i < latestPaint.length; i++) {
            latestPaint[i] = new Paint(paint);
            // Alpha falls by 6 per slot, from 255 at index 0 to 21 at index 39, so older trail
            // lines are fainter.
            latestPaint[i].setAlpha(255 - i * 6);
        }
    }

    private final int POINT_ARRAY_SIZE = 40;
    /**
     * At 200 fps, mTick reposts every 1000/200 = 5 ms.
     */
    private int fps = 200;
    private boolean showCircles = true;

    Handler mHandler = new Handler();
    Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Cause onDraw() in this class
            invalidate();
            // Integer division: fps must be above 0, and any value above 1000 gives a 0 ms delay.
            mHandler.postDelayed(this, 1000 / fps);
        }
    };

    // for scanning animation
    public void startAnimation() {
        // Removing first keeps repeated starts from queueing a second tick loop, which would
        // double the redraw rate.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    // Stop animation (Call it when exiting the activity)
    public void stopAnimation() {
        mHandler.removeCallbacks(mTick);
    }

    // animation speed
    public void setFrameRate(int framePerSec) {
        // Read on every tick, so a change applies from the next repost onward.
        fps = framePerSec;
    }

    // animation speed
    public int getFrameRate() {
        return fps;
    }

    public void setShowCircles(boolean showCircles) {
        this.showCircles = showCircles;
    }

    public void setDistanceView(TextView infoView) {
        mInfoView = infoView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int trailListWidth = getWidth();
        int trailListHeight = getHeight();
        // Rings and the scan line are centred at (edge/2, edge/2), using the shorter side so that
        // they fit a square.
        int trailListEdgeLength = Math.min(trailListWidth, trailListHeight);
        int trailListCenterX = trailListWidth / 2;


        int trailListRadius = trailListCenterX - 8;

        // the trail list center x, y for convenience of drawing
        int trailListCenterMin = trailListEdgeLength / 2;

        // radius of the radar circles
        int scanLineRadius = trailListCenterMin - 1;

        //scanning line
        Paint scanLinePaint = latestPaint[0];    // the scanning line paint
        // latestPaint[0] is also the newest trail segment's paint, so the rings share its colour.
        scanLinePaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        // draw the radar circles
        if (showCircles) {
            // Rings are drawn at radius r, 3r/4, r/2 (r >> 1) and r/4 (r >> 2).
            canvas.drawCircle(trailListCenterMin, trailListCenterMin, scanLineRadius, scanLinePaint);
            canvas.drawCircle(trailListCenterMin, trailListCenterMin, scanLineRadius, scanLinePaint);
            canvas.drawCircle(trailListCenterMin, trailListCenterMin, scanLineRadius * 3 / 4, scanLinePaint);
            canvas.drawCircle(trailListCenterMin, trailListCenterMin, scanLineRadius >> 1, scanLinePaint);
            canvas.drawCircle(trailListCenterMin, trailListCenterMin, scanLineRadius >> 2, scanLinePaint);
        }

        // calculate the new x, y for a point move along the circle clockwisely
        alpha = (float) (alpha - 0.5);
        // The angle drops by 0.5 degrees per frame and wraps to 0 below -360. At 200 fps that is
        // about 720 frames, or 3.6 s, per turn.
        if (alpha < -360) {
            alpha = 0;
        }
        double radian = Math.toRadians(alpha);
        int x = (int) (trailListCenterMin + (float) (trailListCenterMin * Math.cos(radian)));
        // Screen y grows downward, so subtracting the sine makes a decreasing angle turn
        // clockwise.
        int y = (int) (trailListCenterMin - (float) (trailListCenterMin * Math.sin(radian)));
        Point newPoint = new Point(x, y);   // Add the new point into list

        // Add the latest point into trail list(array)
        latestPoint[0] = newPoint;
        // update points in the list
        for (int i = POINT_ARRAY_SIZE - 1; i > 0; i--) {
            // Shifts from the end so that every point moves one slot older and the point in slot
            // 39 drops off.
            latestPoint[i] = latestPoint[i - 1];
        }
        // draw trail
        for (int i = 0; i < POINT_ARRAY_SIZE; i++) {

            // Slots stay null until enough frames have run to fill the trail.
            if (latestPoint[i] != null) {
                canvas.drawLine(trailListCenterMin, trailListCenterMin, latestPoint[i].x, latestPoint[i].y, latestPaint[i]);
            }
        }

        for (Point point : latestPoint) {
        }


        // The pulse rings and the tag markers use half the width as both the x and the y of their
        // centre.
        int cx = getWidth() / 2;
        Paint paint = mGridPaint;
        int gridRadius = cx - 8;
        // Radius at which a passing pulse stamps mBlipTime; with ratio 1.0 it equals gridRadius.
        int rad = (int) (mDistanceRatio * gridRadius);

        // radar sweep animation
        long now = SystemClock.uptimeMillis();

        // Non-zero only between startSweep and stopSweep.
        if (mSweepTime > 0) {
            long frame = now - mSweepTime;
            if (frame < 512) {
                // The ring grows linearly over 512 ms (>> 9 divides by 512). Example: gridRadius
                // 292 at frame 256 gives 298 * 256 >> 9 = 149.
                int sweep = (int) ((gridRadius + 6) * frame >> 9);
                canvas.drawCircle(cx, cx, sweep, mSweepPaint0);
                canvas.drawCircle(cx, cx, sweep - 2, mSweepPaint1);
                canvas.drawCircle(cx, cx, sweep - 4, mSweepPaint2);
                if (sweep >= rad && mSweepBefore) {
                    mSweepBefore = false;
                    mBlipTime = now;
                }
            } else {
                // Moving the start 1 s ahead makes frame negative for that second; Canvas draws
                // nothing for a radius of 0 or less, so a pulse repeats about every 1.5 s.
                mSweepTime = now + 1000;
                mSweepBefore = true;
            }
            // Keeps redrawing for as long as the pulse runs, even when mTick is stopped.
            postInvalidate();
        }

        if (mHaveDetected) {

            // The blip fades by 128 alpha per 1024 ms after mBlipTime, so it is 127 one second
            // after the ring passed, and stays at 0 once faded out.
            paint.setAlpha(Math.max(0, 255 - (int) ((now - mBlipTime) * 128 >> 10)));

            // Subtracting 90 degrees makes bearing 0 point straight up (cos 0, sin -1). Every tag
            // shares this one direction, so tags lie on a single ray and differ only in distance.
            float cos = (float) Math.cos(Math.toRadians(mLast_bearing) - Math.PI / 2);
            float sin = (float) Math.sin(Math.toRadians(mLast_bearing) - Math.PI / 2);
            // An exception from any entry stops drawing the remaining entries for this frame and
            // is shown in a short toast.
            try {
                for (Iterator<Map.Entry<String, BleList>> i = mBLEMap.entrySet().iterator(); i.hasNext(); ) {
                    BleList beacon = i.next().getValue();

                    // With no tag id, labels are drawn only for entries flagged by
                    // getCreatedOnSHP; with a tag id, every stored entry is drawn as a blip.
                    if (tagId.isEmpty()) {
                        if (beacon.getCreatedOnSHP()) {    //if the beacon has been added in total count
                            drawTextBeacon(canvas, cos, sin, beacon.getRssi(), cx, paint, beacon.getBleCountDisplay());
                        }
                    }
                    else {
                        drawBeacon(canvas, cos, sin, beacon.getRssi(), cx, paint);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(App.getApplicationCnxt(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // mGridPaint is shared with the label drawing, so its full alpha is restored after the
            // fade.
            paint.setAlpha(255);
        }
    }

    private String getRatioDistanceText(float meters) {
        return new DecimalFormat("##0.00").format(mDistanceRatio * RADAR_RADIS_VISION_METERS * meters);
    }

    private void drawBeacon(Canvas canvas, float cos, float sin, double rssi, int cx, Paint paint) {
        //convert to string, remove the '-' sign and convert to double
        double rssiDouble = Double.parseDouble(String.valueOf(rssi).replace("-", ""));

        // Uses the RSSI magnitude. Bands map it to 0..120 units: ≤80 gives r·3/8 (80 gives 30),
        // 80–95 gives 30+2(r−80), 95–110 gives 60+2(r−95), and above 110 gives 90+3(r−110). The
        // bands meet at 30, 60 and 90, so the distance has no jumps.
        if (rssiDouble <= 80) {
            canvas.drawBitmap(mRedBlip,
                    ((cx + (distanceToPix(rssiDouble*3/8)*cos))-8),
                    (cx + (distanceToPix(rssiDouble*3/8)*sin))-8,
                    paint);

        } else if ((rssiDouble > 80) && (rssiDouble <= 95)) {
            // Example: RSSI -88 gives 30 + 16 = 46 units; with a 600 px width, distanceToPix
            // returns round(292·46/120) = 112 px. The bitmap's top-left corner is then moved 8 px
            // up and left of that point.
            canvas.drawBitmap(mYellowBlip,
                    ((cx + (distanceToPix(30+((rssiDouble-80)*2))*cos))-8),
                    (cx + (distanceToPix(30+((rssiDouble-80)*2))*sin))-8,
                    paint);
        }
        else if ((rssiDouble > 95) && (rssiDouble <= 110)) {
            canvas.drawBitmap(mBlueBlip,
                    ((cx + (distanceToPix(60+((rssiDouble-95)*2))*cos))-8),
                    (cx + (distanceToPix(60+((rssiDouble-95)*2))*sin))-8,
                    paint);
        }
        else if ((rssiDouble > 110)){
            canvas.drawBitmap(mBlueBlip,
                    ((cx + (distanceToPix(90+((rssiDouble-110)*3))*cos))-8),
                    (cx + (distanceToPix(90+((rssiDouble-110)*3))*sin))-8,
                    paint);
        }
    }
    /**
     * Maps 120 units to half the width minus 8 px, the same radius that onDraw uses, then rounds.
     * Example: 60 units on a 600 px view gives 146 px.
     */
    private float distanceToPix(double dist) {
        int w = getWidth() / 2 - 8;
        return Math.round((w * dist) / RADAR_RADIS_VISION_METERS * mDistanceRatio);
    }

    /**
     * Uses the same distance bands as drawBeacon but draws the count text instead of a bitmap,
     * shifted 12 px left and 12 px down from the computed point.
     */
    private void drawTextBeacon(Canvas canvas, float cos, float sin, double rssi, int cx, Paint paint, String bleDetect) {
        //convert to string, remove the '-' sign and convert to double
        double rssiDouble = Double.parseDouble(String.valueOf(rssi).replace("-", ""));

        if (rssiDouble <= 80) {
            canvas.drawText(bleDetect,
                    ((cx + (distanceToPix(rssiDouble*3/8)*cos))-12),
                    (cx + (distanceToPix(rssiDouble*3/8)*sin))+12,
                    paint);

        } else if ((rssiDouble > 80) && (rssiDouble <= 95)) {
            canvas.drawText(bleDetect,
                    ((cx + (distanceToPix(30+((rssiDouble-80)*2))*cos))-12),
                    (cx + (distanceToPix(30+((rssiDouble-80)*2))*sin))+12,
                    paint);
        }
        else if ((rssiDouble > 95) && (rssiDouble <= 110)) {
            canvas.drawText(bleDetect,
                    ((cx + (distanceToPix(60+((rssiDouble-95)*2))*cos))-12),
                    (cx + (distanceToPix(60+((rssiDouble-95)*2))*sin))+12,
                    paint);
        }
        else if ((rssiDouble > 110)){
            canvas.drawText(bleDetect,
                    ((cx + (distanceToPix(90+((rssiDouble-110)*3))*cos))-12),
                    (cx + (distanceToPix(90+((rssiDouble-110)*3))*sin))+12,
                    paint);
        }
    }

    private void addText(Canvas canvas, String text, int x, int y) {
        Paint paint = mGridPaint;
        paint.getTextBounds(text, 0, text.length(), mTextBounds);
        mTextBounds.offset(x - (mTextBounds.width() >> 1), y);
        mTextBounds.inset(-2, -2);
        canvas.drawRect(mTextBounds, mErasePaint);
        canvas.drawText(text, x, y, paint);
    }

    public void setUseMetric(boolean use) {
        mUseMetric = use;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

    public void onSensorChanged(SensorEvent event) {
        calcBearing(event);

    }

    /**
     * Synchronized so that the two cached readings and the filter are updated by one event at a
     * time.
     */
    private synchronized void calcBearing(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, mLastAccelerometer, 0, event.values.length);
            mLastAccelerometerSet = true;
        } else {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, mLastMagnetometer, 0, event.values.length);
                mLastMagnetometerSet = true;
            }
        }

        // No bearing is produced until at least one reading of each sensor has arrived; after
        // that, each new event reuses the last reading from the other sensor.
        if (mLastAccelerometerSet && mLastMagnetometerSet) {
            float[] rMat = new float[9];
            // getRotationMatrix returns false when it cannot build a matrix from the readings, and
            // the bearing then keeps its previous value.
            if (SensorManager.getRotationMatrix(rMat, null, mLastAccelerometer, mLastMagnetometer)) {
                SensorManager.getOrientation(rMat, mOrientation);
                float azimuth = mOrientation[0];
                angleLowpassFilter.add(azimuth);
                // Azimuth is in radians from -π to π; adding 360 before the modulo maps negative
                // angles into [0, 360), so -90 becomes 270.
                float degree = (float) (Math.toDegrees(angleLowpassFilter.average()) + 360) % 360;
                mLast_bearing = degree;
                // postInvalidate can be called from any thread, unlike invalidate.
                postInvalidate();
            }
        }
    }

    List<String> regBeaconList = new ArrayList<>();
    private void insertBeacons(Collection<Beacon> beacons, List<String> registeredAddress) {
        regBeaconList.clear();
        regBeaconList.addAll(registeredAddress);
        for (Beacon beaconScanned : beacons) {
            DetectedBeacon beacon = new DetectedBeacon(beaconScanned);
            beacon.setTimeLastSeen(System.currentTimeMillis());

            if (!tagId.isEmpty()) {
                if (tagId.equals(beacon.getBluetoothAddress()))
                    mBeacons.put(beacon.getBluetoothAddress(), beacon);
            } else {
                if (App.getApplicationCnxt().roomDatabaseModel != null) {
                    if (App.getApplicationCnxt().roomDatabaseModel.getTagId().isEmpty()) {
                        if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= beacon.getRssi())
                            for (int i = 0; i < regBeaconList.size(); i++) {
                                if (regBeaconList.get(i).equals(beacon.getBluetoothAddress())) {
                                    mBeacons.put(beacon.getBluetoothAddress(), beacon);
                                }
                            }
                    } else {
                        if (App.getApplicationCnxt().roomDatabaseModel.getBleStrength() <= beacon.getRssi())
                            if (beacon.getBluetoothAddress().contains(App.getApplicationCnxt().roomDatabaseModel.getTagId())) {
                                for (int i = 0; i < regBeaconList.size(); i++) {
                                    if (regBeaconList.get(i).equals(beacon.getBluetoothAddress())) {
                                        mBeacons.put(beacon.getBluetoothAddress(), beacon);
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Receives the detected BLE tags and the tag id to track.
     */
    public void onDetectedBeacons(ArrayList<BleList> beacons, String tagId) {
        // tagId decides between label mode and blip mode in the next onDraw.
        this.tagId = tagId;
        updateDistances();
        updateBeaconsInfo();
        invalidate();
        // invalidate only schedules a redraw, so entries merged here can still appear in that
        // frame.
        insertBLE(beacons);
    }

    /**
     * Clear the info text
     */
    private void updateBeaconsInfo() {
        // Needs a TextView from setDistanceView; a null mInfoView throws here.
        mInfoView.setText("");
    }

    private void updateDistances() {
        // Once set, this flag is never cleared, so tag drawing stays on for the life of the view.
        if (!mHaveDetected) {
            mHaveDetected = true;
        }
    }

    private void updateDistanceText(double meters) {
        String text;
        if (mUseMetric) {
            text = String.format(mMetricDisplayFormat, meters);
        } else {
            text = String.format(mEnglishDisplayFormat, meters * FEET_PER_METER);
        }
        mInfoView.setText(text);
    }

    // starts the radar sweep animation
    public void startSweep() {
        // The pulse starts on the next onDraw, which then keeps redrawing itself through
        // postInvalidate.
        mInfoView.setText(R.string.text_scanning);
        mSweepTime = SystemClock.uptimeMillis();
        mSweepBefore = true;
    }

    public void stopSweep() {
        // Zero disables the pulse branch in onDraw and its self-posted redraws.
        mSweepTime = 0;
        mInfoView.setText("");
    }

    private void drawText(Canvas canvas, String text, int color, int X, int Y) {
        TextPaint myTextPaint = new TextPaint();
        myTextPaint.setTextSize(13 * getResources().getDisplayMetrics().density);
        myTextPaint.setColor(color);
        canvas.drawText(text, X + 10, Y, myTextPaint);
    }

    // Trail related members
    Point[] latestPoint = new Point[POINT_ARRAY_SIZE];
    /**
     * Index is the age in frames: slot 0 is the newest, brightest line.
     */
    Paint latestPaint[]=new Paint[POINT_ARRAY_SIZE];

    /**
     * Degrees in (-360, 0]; it only ever decreases before wrapping back to 0.
     */
    float alpha = 0; // for the angle when calculating the trial points' position
    //Trail related members

    private String tagId = "";
    private void insertBLE(ArrayList<BleList> beacons){
        for (int index = 0; index < beacons.size(); index++) {
            // A later entry with the same address replaces the earlier one. Entries are never
            // removed, so tags missing from later lists keep being drawn.
            mBLEMap.put(beacons.get(index).getBluetoothAddress(), beacons.get(index));
        }
    }

}
