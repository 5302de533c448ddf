/*
 * Collects accelerometer, gyroscope and magnetometer readings from the system SensorManager and
 * builds a SensorMotionParams snapshot when asked. startListening registers this one listener for
 * all three sensors, and onSensorChanged keeps the latest reading from each. getMotionParams
 * copies those readings and derives pitch, roll and yaw from the acceleration and magnetic-field
 * values. stopListening unregisters the listener from every sensor at once.
 */
package com.aldalin.sixgame.game.playstation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.context.AppContext;

import com.aldalin.sixgame.game.data.SensorMotionParams;

public class MotionSensorListener implements SensorEventListener {
    private float[] accelerationValues = new float[3]; //加速度传感数据
    private float[] rotationMatrix = new float[9];
    private float[] geomagneticValues = new float[3]; //地磁传感数据
    private double gyroscopeX; //陀螺仪数据x
    private double gyroscopeY;
    private double gyroscopeZ;
    private float[] orientationAngles = new float[3]; //包含了反解旋转矩阵以获取方向角
    /**
     * One instance is reused and overwritten on every getMotionParams call, so all callers receive
     * the same object.
     */
    private SensorMotionParams motionParams = new SensorMotionParams();
    private final SensorManager sensorManager;

    public MotionSensorListener() {
        sensorManager = (SensorManager)AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 监测传感器信息
     */
    public void startListening(int expectHz) {
        // A rate outside 1..59 Hz keeps the 50000 µs default (20 Hz); for example, 25 Hz gives
        // 1000000 / 25 = 40000 µs.
        int interval = 50000; //默认采样间隔，单位微秒
        if (expectHz > 0 && expectHz < 60) {
            interval = 1000000 / expectHz;
        }

        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER), interval);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_GYROSCOPE), interval);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_MAGNETIC_FIELD), interval);
    }

    /**
     * 停止监测
     */
    public void stopListening() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with fewer than three values are dropped, because each case below reads indexes 0
        // to 2.
        if (event.values == null || event.values.length < 3) {
            return;
        }

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                accelerationValues = event.values;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagneticValues = event.values;
                break;
            case Sensor.TYPE_GYROSCOPE:
                gyroscopeX = event.values[0];
                gyroscopeY = event.values[1];
                gyroscopeZ = event.values[2];
                break;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public SensorMotionParams getMotionParams() {
        motionParams.mAccelerationX = accelerationValues[0];
        motionParams.mAccelerationY = accelerationValues[1];
        motionParams.mAccelerationZ = accelerationValues[2];
        motionParams.mGyroscopeX = gyroscopeX;
        motionParams.mGyroscopeY = gyroscopeY;
        motionParams.mGyroscopeZ = gyroscopeZ;
        //获取旋转矩阵
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerationValues, geomagneticValues);
        //获取手机的偏转数据
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        // getOrientation writes azimuth at index 0, pitch at 1 and roll at 2, in radians, so index
        // 0 becomes yaw.
        motionParams.mPitch = orientationAngles[1];
        motionParams.mRoll = orientationAngles[2];
        motionParams.mYaw = orientationAngles[0];
        return motionParams;
    }
}
