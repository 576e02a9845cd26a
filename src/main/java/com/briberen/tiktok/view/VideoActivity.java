/*
 * Plays the string in the "uri" extra as a video, with playback controls, and starts it at once. A
 * missing extra becomes the text "null" through String.valueOf, so the view gets a parse of that
 * text rather than a null.
 */
package com.briberen.tiktok.view;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.briberen.tiktok.R;

/**
 * Plays the video named by the "uri" extra.
 */
public final class VideoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(String.valueOf(getIntent().getStringExtra("uri"))));
        videoView.start();
    }
}
