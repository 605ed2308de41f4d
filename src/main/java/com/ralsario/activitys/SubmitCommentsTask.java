package com.ralsario.activitys;

class SubmitCommentsTask implements Runnable{
    final OrderComments comments;

    SubmitCommentsTask(OrderComments comments){
        this.comments = comments;
    }
    @Override
    public void run() {
        // 构造提交评论实体model
        comments.commentsData.ServiceLevel = comments.serviceLevel;
        comments.commentsData.QualityLevel = comments.qualityLevel;
        comments.commentsData.Contents = comments.contents;
        if (comments.qualityLevel <= 3) {
            comments.commentsData.FoodTags = comments.buildTagsString(comments.foodTags, comments.commentsData.foodTagsList);
        }
        if (comments.serviceLevel <= 2) {
            comments.commentsData.ServiceTags = comments.buildTagsString(comments.serviceTags, comments.commentsData.serviceTagsList);
        }

        comments.commentsData.Likes = comments.collectLikes();
        comments.commentsData.Images = comments.collectImages();

        comments.handler.sendEmptyMessage(4);
    }
}
