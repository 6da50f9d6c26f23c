/*
 * Turns the typed text into speech with the iFlytek synthesizer and lets the user save the result
 * as a voice in the current title's folder. Pressing make stores a file name taken from the text
 * and creates a synthesizer. Its init listener applies setParam and starts speaking, while the
 * synthesis listener shows buffering and playing percentages on the make button. setParam sends
 * the audio to the fixed oldPath file. After an error-free completion the synthesizer is destroyed
 * and the add button appears, and pressing add copies that file into the title folder under the
 * saved name.
 */
package com.cc.moxingvoice.lock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cc.moxingvoice.base.BaseLock;
import com.cc.moxingvoice.constant.LocalPath;
import com.cc.moxingvoice.databinding.ActivityTtsBinding;
import com.cc.moxingvoice.utils.FilesUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class TtsLock extends BaseLock<ActivityTtsBinding> {

    private String voicer = "xiaoyan"; //发音人

    private SpeechSynthesizer mTts; // 语音合成对象

    private int mPercentForBuffering = 0; // 缓冲进度
    private int mPercentForPlaying = 0; // 播放进度

    private String mEngineType = "cloud"; // 引擎类型


    /**
     * Fixed output file that every synthesis writes to and that add copies from, so each new
     * synthesis replaces the previous result.
     */
    private String oldPath;
    /**
     * File name used when saving, replaced on each make press by the typed text plus .wav, so
     * "hello" gives "hello.wav".
     */
    private String name = "tts.wav";
    private String newPath;


    public TtsLock(Context context, ActivityTtsBinding binding) {
        super(context, binding);
    }

    public TtsLock(Context context, ActivityTtsBinding binding, Bundle bundle) {
        super(context, binding, bundle);
    }

    @Override
    protected void init() {
        // Set before any synthesis so that setParam and the add button refer to the same file.
        oldPath = LocalPath.TTS_PATH + "tts.wav";
        FilesUtil.mkdirPath(oldPath);
        initView();
        initListener();
    }

    private void initListener() {
        mBinding.make.setOnClickListener(new View.OnClickListener() { // 开始合成

            public void onClick(View view) {
                String text = mBinding.edit.getText().toString();
                // Empty text does nothing. Otherwise a new synthesizer is created on every press,
                // and speaking starts only from mTtsInitListener once it reports success.
                if (!text.isEmpty()) {
                    name = text + ".wav";
                    mTts = SpeechSynthesizer.createSynthesizer(getContext(), mTtsInitListener);
                }

            }
        });

        mBinding.add.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Without a finished synthesis file there is nothing to copy, so only the failure
                // toast is shown.
                if (FilesUtil.isFileExists(oldPath)) {
                    newPath = LocalPath.VOICE_PATH + mBundle.getString("title") + "/" + name;
                    // Keeps deriving a copy name until nothing exists at newPath, so an existing
                    // voice with the same name is never overwritten.
                    while (FilesUtil.isFileExists(newPath)) {
                        newPath = FilesUtil.getCopyNameFromOriginal(newPath);
                    }
                    FilesUtil.copyFile(oldPath, newPath);
                    showToast("添加成功");
                }
                else {
                    showToast("添加失败");
                }
            }
        });
    }

    private void initView() {
        // Stays hidden until onCompleted sees a synthesis finish without error.
        mBinding.add.setVisibility(View.GONE);
    }

    // 初始化监听器。

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Code 0 means the synthesizer is ready; the text is read from the edit box again here
            // rather than passed on from the click handler.
            if (code == 0) {
                // 设置参数
                setParam();
                String text = mBinding.edit.getText().toString();
                // setParam runs first so that the voice and output path apply to this call; any
                // result other than 0 and 21001 is shown with its code.
                int result = mTts.startSpeaking(text, mTtsListener);
                // 21001：组件未安装
                if (result != 0 && result != 21001) {
                    showToast("语音合成失败,错误码: " + result);
                }
            }
            else {
                showToast("语音合成失败,错误码: " + code);
            }
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;
            // The make button doubles as the progress display while synthesis and playback run.
            mBinding.make.setText("正在制作：" + mPercentForBuffering + "%");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
            mBinding.make.setText("正在播放：" + mPercentForPlaying + "%");
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Only an error-free run resets the button text, frees the synthesizer and reveals
            // add. On error the button keeps its last progress text and only a toast is shown.
            if (error == null) {
                mBinding.make.setText("开始制作");
                mTts.destroy();
                mBinding.add.setVisibility(View.VISIBLE);
            }
            else {
                showToast(error.getPlainDescription(true));
            }

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // mEngineType is "cloud" and is never reassigned in this class, so this branch sets
            // the cloud voice, speed, pitch and volume.
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "30");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "100");
        }
        else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置合成音频保存格式
        mTts.setParameter("audio_format", "wav");
        // 设置合成音频保存路径，
        mTts.setParameter("tts_audio_path", oldPath);
    }
}
