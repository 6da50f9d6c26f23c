/*
 * Toggles recording with the record button. startRecord opens an AudioRecord and starts a worker
 * thread, which runs writeRecord while the volatile recording flag is true. stopRecord clears the
 * flag and joins that thread before it stops and releases the recorder, so the WAV header is
 * written before the recorder goes away. The add button is hidden during a take and shown after
 * it, and onDestroy stops any take still running.
 */
package com.cc.moxingvoice.lock;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.R;
import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.databinding.ActivityRecordBinding;
import com.cc.moxingvoice.utils.FilesUtil;
import com.cc.moxingvoice.utils.PermissionsUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 录音：麦克风的采样写进 oldPath 的 WAV 文件，添加时复制到 VOICE_PATH/<title>/<name>.wav
 */
public class RecordLock extends BaseLock<ActivityRecordBinding> {

    private static final int SAMPLE_RATE = 16000; //采样率，单声道16位

    /**
     * The same scratch file serves every take, and each new take truncates it.
     */
    private String oldPath;
    private String newPath;

    private AudioRecord mRecord;
    private Thread mThread;
    /**
     * Written on the UI thread and read in the worker's loop, so it is volatile and the loop sees
     * the stop.
     */
    private volatile boolean recording;

    public RecordLock(Context context, ActivityRecordBinding binding) {
        super(context, binding);
    }

    public RecordLock(Context context, ActivityRecordBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {
        oldPath = LocalPath.APP_PATH + "record/record.wav";
        FilesUtil.mkdirPath(oldPath);
        initView();
        initListener();
    }

    private void initView() {
        // 录完一段才显示添加
        mBinding.add.setVisibility(View.GONE);
    }

    private void initListener() {
        mBinding.record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recording) {
                    // A second tap while recording ends the take.
                    stopRecord();
                }
                else if (PermissionsUtil.audioRecordPermissions((Activity) mContext)) {
                    // Reached only when the permission check returns true; otherwise this tap does
                    // nothing.
                    startRecord();
                }
            }
        });

        mBinding.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mBinding.edit.getText().toString().trim();
                if (name.isEmpty()) {
                    showToast(mContext.getString(R.string.voice_input_name));
                }
                else if (FilesUtil.isFileExists(oldPath)) {
                    // The name as typed becomes the file name inside the package folder, for
                    // example title "A" and name "hi" give VOICE_PATH + "A/hi.wav".
                    newPath = LocalPath.VOICE_PATH + mBundle.getString("title") + "/" + name + ".wav";
                    // 重名时另取副本名，不覆盖已有语音
                    while (FilesUtil.isFileExists(newPath)) {
                        newPath = FilesUtil.getCopyNameFromOriginal(newPath);
                    }
                    // The file is copied, not moved, so the same take can be added again under
                    // another name.
                    FilesUtil.copyFile(oldPath, newPath);
                    showToast("添加成功");
                }
                else {
                    showToast("添加失败");
                }
            }
        });
    }

    private void startRecord() {
        // The minimum buffer for 16 kHz mono 16-bit audio; it sizes both the recorder and the
        // worker's read buffer.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // When the recorder fails to initialise, it is released and the method returns before the
        // flag or the UI change.
        if (mRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            mRecord.release();
            mRecord = null;
            showToast("录音失败");
            return;
        }
        mRecord.startRecording();
        // Set before the thread starts, so the worker's loop runs from its first check.
        recording = true;
        mBinding.add.setVisibility(View.GONE);
        mBinding.record.setText(R.string.voice_stop_record);
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeRecord(bufferSize);
            }
        });
        mThread.start();
    }

    /**
     * 在工作线程里读采样，先留出44字节的文件头，停止后再写入
     */
    private void writeRecord(int bufferSize) {
        try (RandomAccessFile file = new RandomAccessFile(oldPath, "rw")) {
            // Clears the previous take before writing the new one.
            file.setLength(0);
            // Reserves the 44 header bytes, which are filled in once the data length is known.
            file.write(new byte[44]);
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int n = mRecord.read(buffer, 0, buffer.length);
                // Only positive counts are written; zero or negative results from read add
                // nothing.
                if (n > 0) {
                    file.write(buffer, 0, n);
                }
            }
            file.seek(0);
            // Two seconds give 16000 × 2 × 2 = 64000 data bytes, so the file is 64044 bytes and
            // the header gets 64000 here.
            file.write(wavHeader((int) file.length() - 44));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecord() {
        recording = false;
        try {
            // Waits for the worker's current read to return and for the header to be written, so
            // stop and release never run under an active read.
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mRecord.stop();
        mRecord.release();
        mRecord = null;
        mBinding.record.setText(R.string.voice_start_record);
        // The add button appears only now, when the scratch file holds a complete take.
        mBinding.add.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the 44-byte PCM header in little-endian order: RIFF size is 36 plus the data size,
     * the fmt chunk is 16 bytes, format 1 with one channel, byte rate 16000 × 2 = 32000, block
     * align 2 and 16 bits per sample.
     */
    private static byte[] wavHeader(int dataLength) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        header.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataLength);
        return header.array();
    }

    /**
     * Stops a take left running, so the worker thread ends and the recorder is released along with
     * the screen.
     */
    public void onDestroy() {
        if (recording) {
            stopRecord();
        }
    }
}
