/*
 * Turns a test response into Question rows: it reads the test's questions array and the
 * submissions array, builds one Question per question, and saves each one through QuizDatabase.
 * All intermediate JSON is held in fields of the shared CreateTestTask, which also supplies the
 * context and log tag and receives notifyOk when the last save succeeds. Keys are read with opt
 * methods, so an absent text value becomes an empty string and an absent number becomes 0.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.Question;

import org.json.JSONException;
import org.json.JSONObject;

class TestResponseListener implements Response.Listener {
	final CreateTestTask quizLoader;

	TestResponseListener(CreateTestTask parent) {
		quizLoader = parent;
	}

	@Override
	public void onResponse(Object response) {

		// Volley hands the parsed body over as Object; the cast relies on the request being a JSON
		// object request such as AuthJsonRequest.
		parseTestResponse((JSONObject) response);

	}

	public void parseTestResponse(JSONObject response) {

		try {

			quizLoader.testJsonObject = response.optJSONObject("test");
			quizLoader.questionsJsonArray = quizLoader.testJsonObject.optJSONArray("questions");
			quizLoader.submissionsJsonArray = response.optJSONArray("submissions");

			Log.e("submissionsJsonArray",quizLoader.submissionsJsonArray.toString());

			for (int i = 0; i < quizLoader.questionsJsonArray.length(); i++) {

				Question question = new Question();
				quizLoader.questionJsonObject = quizLoader.questionsJsonArray.getJSONObject(i);
				quizLoader.questionDetailsJsonObject = quizLoader.questionJsonObject.optJSONObject("question_details");
				// id is the question's position in the questions array, so a response with three
				// questions gives ids 0, 1 and 2.
				question.id = i;
				question.difficulty = quizLoader.questionJsonObject.optString("difficulty");
				question.question = quizLoader.questionDetailsJsonObject.optString("description");
				// every pass reads the submission at the question's own index
				for (int j = 0; j< quizLoader.submissionsJsonArray.length(); j++) {
					quizLoader.submissionJsonObject = quizLoader.submissionsJsonArray.optJSONObject(i);
					quizLoader.optionsJsonArray = quizLoader.submissionJsonObject.optJSONArray("options");
					question.subId = quizLoader.submissionJsonObject.optLong("id");
					question.questionType = quizLoader.questionDetailsJsonObject.optString("qtype");
					question.testId = quizLoader.submissionJsonObject.optLong("test_id");
					question.time = quizLoader.submissionJsonObject.optLong("timer");
					question.mQuestionId = quizLoader.submissionJsonObject.optLong("mquestion_id");
				}
				// Options fill slots A to D by position: index 0 goes to A and index 3 to D, any
				// index from 4 on is ignored, and with fewer than four options the unfilled slots
				// keep their empty-string and 0 defaults.
				for (int k = 0; k< quizLoader.optionsJsonArray.length(); k++) {
					quizLoader.optionJsonObject = quizLoader.optionsJsonArray.optJSONObject(k);
					quizLoader.answerDetailsJsonObject = quizLoader.optionJsonObject.optJSONObject("answer_details");
					if (k == 0) {
						question.optionA = quizLoader.answerDetailsJsonObject.optString("option");
						question.optionAId = quizLoader.answerDetailsJsonObject.optLong("id");
						question.correctA = quizLoader.answerDetailsJsonObject.optString("correct");
						question.optionAAnswerCtypeId = quizLoader.optionJsonObject.optLong("answer_ctype_id");
					}
					if (k == 1) {
						question.optionB = quizLoader.answerDetailsJsonObject.optString("option");
						question.optionBId = quizLoader.answerDetailsJsonObject.optLong("id");
						question.correctB = quizLoader.answerDetailsJsonObject.optString("correct");
						question.optionBAnswerCtypeId = quizLoader.optionJsonObject.optLong("answer_ctype_id");
					}
					if (k == 2) {
						question.optionC = quizLoader.answerDetailsJsonObject.optString("option");
						question.optionCId = quizLoader.answerDetailsJsonObject.optLong("id");
						question.correctC = quizLoader.answerDetailsJsonObject.optString("correct");
						question.optionCAnswerCtypeId = quizLoader.optionJsonObject.optLong("answer_ctype_id");
					}
					if (k == 3) {
						question.optionD = quizLoader.answerDetailsJsonObject.optString("option");
						question.optionDId = quizLoader.answerDetailsJsonObject.optLong("id");
						question.correctD = quizLoader.answerDetailsJsonObject.optString("correct");
						question.optionDAnswerCtypeId = quizLoader.optionJsonObject.optLong("answer_ctype_id");
					}

				}
				// started is overwritten on each pass, so only the result of the last question's
				// save decides whether notifyOk runs below.
				quizLoader.started = QuizDatabase.getInstance(quizLoader.context).saveQuizQuestion(question);
			}

			if (quizLoader.started) {

				quizLoader.notifyOk();

			}

		} catch (JSONException e) {

			// A JSONException, such as a questions entry that is not an object, ends the loop;
			// questions already handed to saveQuizQuestion are not undone here, and notifyOk is
			// not called.
			Log.e(quizLoader.tag, "Volley.onResponse", e);

		}

	}

}
