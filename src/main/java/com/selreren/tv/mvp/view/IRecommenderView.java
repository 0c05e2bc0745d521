/*
 * Two callbacks, each passing its result as a plain string: onShowRecommender and
 * onPostRecommender.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.mvp.base.BaseView;

public interface IRecommenderView extends BaseView {


    void onShowRecommender(String bean);

    void onPostRecommender(String successful);


}
