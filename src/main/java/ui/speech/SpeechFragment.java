/*
 * Speech settings screen that reads and writes SpeechSettings directly. It has three seek bars for
 * rate, pitch and volume, two tappable labels that open locale dialogs, and a spinner of voice
 * engines. onViewCreated binds the views, wires the listeners and then restores the stored values,
 * and that order matters because the bound fields are null before binding. A seek bar change is
 * saved only when the user made it, but its title is refreshed every time. A chosen locale comes
 * back through onItemChosen, which saves it according to the dialog type, refreshes the labels and
 * dismisses the dialog.
 */
package ui.speech;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment;

import data.SpeechSettings;

import java.util.Locale;

import models.VoiceEngine;

import robj.readit.tomefree.R;

import ui.base.dialog.BaseDialog;
import ui.speech.locales.AvailableLocalesDialog;
import ui.speech.locales.PresetLocalesDialog;

public class SpeechFragment extends BaseMvpFragment
        implements SpeechView, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        BaseDialog.ItemChosenListener<Locale> {

    @BindView(R.id.sp_speech_language) TextView spSpeechLanguage;
    @BindView(R.id.seek_speech_speed) SeekBar seekSpeechSpeed;
    @BindView(R.id.seek_speech_pitch) SeekBar seekSpeechPitch;
    @BindView(R.id.seek_speech_volume) SeekBar seekSpeechVolume;
    @BindView(R.id.seek_speech_speed_title) TextView seekSpeechSpeedTitle;
    @BindView(R.id.seek_speech_pitch_title) TextView seekSpeechPitchTitle;
    @BindView(R.id.seek_speech_volume_title) TextView seekSpeechVolumeTitle;
    @BindView(R.id.sp_voice_language) TextView spVoiceLanguage;
    @BindView(R.id.sp_voice_engine) Spinner spVoiceEngine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech;
    }

    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    public SpeechPresenter createPresenter() {
        return new SpeechPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the two language labels register this listener, and any other id does nothing. The
        // fragment passes itself to the dialog as the ItemChosenListener, so the choice comes back
        // to onItemChosen.
        switch (v.getId()) {
            case R.id.sp_speech_language:
                new AvailableLocalesDialog(this.getActivity(), this).show();
                break;
            case R.id.sp_voice_language:
                new PresetLocalesDialog(this.getActivity(), this).show();
                break;
        }
    }

    private void setupListeners() {
        spSpeechLanguage.setOnClickListener(this);

        seekSpeechSpeed.setOnSeekBarChangeListener(this);
        seekSpeechPitch.setOnSeekBarChangeListener(this);
        seekSpeechVolume.setOnSeekBarChangeListener(this);

        // The spinner gets its adapter and its selection listener here, before
        // restoreSeekBarValues sets its selection.
        setupVoiceEngineSpinner();

        spVoiceLanguage.setOnClickListener(this);
    }

    private void setupVoiceEngineSpinner() {

        final VoiceEngineAdapter adapter =
                new VoiceEngineAdapter(getActivity(), R.layout.row_voice_engine);
        // The VoiceEngine constants are added in declaration order, so spinner position n holds
        // values()[n].
        adapter.addAll(VoiceEngine.values());

        spVoiceEngine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Selections are not filtered by their source, so a selection that Android reports
                // after a programmatic setSelection also saves the engine.
                SpeechSettings.setVoiceEngine(getActivity(), adapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spVoiceEngine.setAdapter(adapter);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_speech_speed:
                // The fromUser check keeps the programmatic setProgress calls in
                // restoreSeekBarValues from writing the stored values back.
                if (fromUser)
                    SpeechSettings.setSpeechRate(getActivity(), progress);
                seekSpeechSpeedTitle.setText(
                        getString(R.string.speech_speed_title, progress * 0.2F));
                break;
            case R.id.seek_speech_pitch:
                if (fromUser)
                    SpeechSettings.setSpeechPitch(getActivity(), progress);
                seekSpeechPitchTitle.setText(
                        getString(R.string.speech_pitch_title, progress * 0.2F));
                break;
            case R.id.seek_speech_volume:
                if (fromUser)
                    SpeechSettings.setSpeechVolume(getActivity(), progress);
                // The volume title shows the raw progress value, without scaling.
                seekSpeechVolumeTitle.setText(
                        getString(R.string.speech_volume_title, progress));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // nothing
    }

    private void restoreSeekBarValues() {

        // The listeners are already attached, so each change of progress here reaches
        // onProgressChanged with fromUser false, which refreshes the title without saving.
        seekSpeechSpeed.setProgress(SpeechSettings.getSpeechRate(getActivity()));
        seekSpeechPitch.setProgress(SpeechSettings.getSpeechPitch(getActivity()));
        seekSpeechVolume.setProgress(SpeechSettings.getSpeechVolume(getActivity()));

        updateLanguageLabels();
    }

    private void updateLanguageLabels() {

        spSpeechLanguage.setText(SpeechSettings.getSpeechLocale(getActivity()).getDisplayName());
        spVoiceLanguage.setText(SpeechSettings.getVoiceLocale(getActivity()).getDisplayName());

        // The engine's id is used as the spinner position, so the ids must match the order of
        // VoiceEngine.values() that was added to the adapter.
        spVoiceEngine.setSelection(SpeechSettings.getVoiceEngine(getActivity()).getId());
    }

    @Override
    public void onItemChosen(Dialog dialog, Locale locale) {
        // The class of the dialog decides where the locale goes: AvailableLocalesDialog sets the
        // speech locale and PresetLocalesDialog sets the voice language. Any other dialog saves
        // nothing, but the labels are still refreshed and the dialog is still dismissed.
        if (dialog instanceof AvailableLocalesDialog)
            SpeechSettings.setSpeechLocale(getActivity(), locale);
        else if (dialog instanceof PresetLocalesDialog)
            SpeechSettings.setVoiceLanguage(getActivity(), locale);
        updateLanguageLabels();
        dialog.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because setupListeners and restoreSeekBarValues both use the
        // bound fields.
        ButterKnife.bind(this, view);

        setupListeners();
        restoreSeekBarValues();
    }
}
