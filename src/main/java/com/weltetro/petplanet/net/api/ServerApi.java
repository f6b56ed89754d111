/*
 * Declares each server endpoint the app calls as a Retrofit method returning an RxJava Observable.
 * Nothing is sent until a subscriber attaches, and each subscription makes its own request. The
 * paths have no leading slash, so Retrofit resolves them against the base URL it was built with.
 * Every reply is typed as ResponseBean around a payload, and that full generic type, list element
 * included, reaches the body converter, which is how FastJsonConverterFactory builds typed lists.
 * Several request beans serve more than one endpoint, so changing such a class changes every call
 * that sends it.
 */
package com.weltetro.petplanet.net.api;

import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.RequestBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.addfriend.AddFriendReqBean;
import com.weltetro.petplanet.beans.backpage.BackPageReqBean;
import com.weltetro.petplanet.beans.backpage.BackPageResBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListReqBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListResBean;
import com.weltetro.petplanet.beans.blacklist.BlackListReqBean;
import com.weltetro.petplanet.beans.blacklist.BlackListResBean;
import com.weltetro.petplanet.beans.cancellation.CancellationReqBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressReqBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressResBean;
import com.weltetro.petplanet.beans.checkversion.CheckVersionResBean;
import com.weltetro.petplanet.beans.commitcomment.CommitCommentReqBean;
import com.weltetro.petplanet.beans.deletedynamic.DeleteDynamicReqBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListReqBean;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.beans.feed.FeedReqBean;
import com.weltetro.petplanet.beans.feedback.FeedBackReqBean;
import com.weltetro.petplanet.beans.feedlist.FeedListReqBean;
import com.weltetro.petplanet.beans.feedlist.FeedListResBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetResBean;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.getcomment.GetCommentReqBean;
import com.weltetro.petplanet.beans.getcomment.GetSecondCommentReqBean;
import com.weltetro.petplanet.beans.getfriendlist.GetFriendListReqBean;
import com.weltetro.petplanet.beans.getfriendlist.GetFriendListResBean;
import com.weltetro.petplanet.beans.gethottopic.GetHotTopicListReqBean;
import com.weltetro.petplanet.beans.gethottopic.GetHotTopicListResBean;
import com.weltetro.petplanet.beans.getinteractivelist.GetInteractiveListResBean;
import com.weltetro.petplanet.beans.getpostdetail.GetPostDetailReqBean;
import com.weltetro.petplanet.beans.getservertime.GetServerTimeResBean;
import com.weltetro.petplanet.beans.gettopicdetail.GetTopicDetailReqBean;
import com.weltetro.petplanet.beans.gettopicdetail.GetTopicDetailResBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeListReqBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeListResBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeTypeReqBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeTypeResBean;
import com.weltetro.petplanet.beans.login.LoginReqBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.login.SmsCodeReqBean;
import com.weltetro.petplanet.beans.logoutapplystatus.ApplyStatusResBean;
import com.weltetro.petplanet.beans.memberlist.MemberReqBean;
import com.weltetro.petplanet.beans.memberlist.MemberResBean;
import com.weltetro.petplanet.beans.pet.album.PhotoAlbumResBean;
import com.weltetro.petplanet.beans.pet.album.PortrayCoverReqBean;
import com.weltetro.petplanet.beans.pet.album.SavePhotoAlbumReqBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddAddressReqBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddressResBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeHomeResBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeReqBean;
import com.weltetro.petplanet.beans.pet.home.PetFeedRankReqBean;
import com.weltetro.petplanet.beans.pet.home.PetFeedRankResBean;
import com.weltetro.petplanet.beans.pet.home.PetGrowUpResBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedReqBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeReqBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;
import com.weltetro.petplanet.beans.petrecord.AddPetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.AddPetRecordResBean;
import com.weltetro.petplanet.beans.petrecord.DeletePetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.ModifyPetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;
import com.weltetro.petplanet.beans.petregister.PetRegisterReqBean;
import com.weltetro.petplanet.beans.planet.NearByCommunityReqBean;
import com.weltetro.petplanet.beans.planet.NearByCommunityResBean;
import com.weltetro.petplanet.beans.planet.NearByPlanerReqBean;
import com.weltetro.petplanet.beans.planet.NearByPlanetResBean;
import com.weltetro.petplanet.beans.planet.PlanetManagerInfoReqBean;
import com.weltetro.petplanet.beans.planet.PlanetManagerInfoResBean;
import com.weltetro.petplanet.beans.planet.PlanetRulesResBean;
import com.weltetro.petplanet.beans.planet.QuestionAnswersReqBean;
import com.weltetro.petplanet.beans.planet.QuestionAnswersResBean;
import com.weltetro.petplanet.beans.planet.SearchPlanetReqBean;
import com.weltetro.petplanet.beans.planet.SearchPlanetResBean;
import com.weltetro.petplanet.beans.receivetask.ReceiveTaskReqBean;
import com.weltetro.petplanet.beans.register.RegisterReqBean;
import com.weltetro.petplanet.beans.release.ReleaseReqBean;
import com.weltetro.petplanet.beans.removemember.RemoveMemberReqBean;
import com.weltetro.petplanet.beans.task.PetCardTaskResBean;
import com.weltetro.petplanet.beans.taskprogress.TaskProgressResBean;
import com.weltetro.petplanet.beans.topicsquare.TopicSquareReqBean;
import com.weltetro.petplanet.beans.topicsquare.TopicSquareResBean;
import com.weltetro.petplanet.beans.updateplanetInfo.UpdatePlanetInfoReqBean;
import com.weltetro.petplanet.beans.updateplanetInfo.UpdatePlanetInfoResBean;
import com.weltetro.petplanet.beans.uploadtoken.GetUploadTokenResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * The app's server calls: each POSTs its request bean as JSON to the path named after the method.
 */
public interface ServerApi {
    /**
     * The payload type is NoResponseBean, which this interface shares among all calls that return
     * no specific data.
     */
    @POST("addFriend")
    Observable<ResponseBean<NoResponseBean>> addFriend(@Body AddFriendReqBean bean);

    /**
     * Shares PetExchangeAddAddressReqBean with deletePetAddress and modifyPetAddress, so a field
     * added to that bean goes out with all three address calls.
     */
    @POST("addPetAddress")
    Observable<ResponseBean<NoResponseBean>> addPetAddress(@Body PetExchangeAddAddressReqBean bean);

    /**
     * Unlike deletePetRecord and modifyPetRecord, which each have their own request bean and a
     * NoResponseBean payload, this call returns an AddPetRecordResBean.
     */
    @POST("addPetRecord")
    Observable<ResponseBean<AddPetRecordResBean>> addPetRecord(@Body AddPetRecordReqBean bean);

    /**
     * Takes NoRequestBean, as do checkVersion, getServerTime and getUploadToken, so the body holds
     * only what that class itself serializes.
     */
    @POST("applyStatus")
    Observable<ResponseBean<ApplyStatusResBean>> applyStatus(@Body NoRequestBean bean);

    /**
     * The payload is an array, and the converter receives List<BlackListResBean> in the type, so
     * each element is built as that class.
     */
    @POST("blackList")
    Observable<ResponseBean<List<BlackListResBean>>> blackList(@Body BlackListReqBean bean);

    /**
     * Uses its own request and reply beans, separate from the ones blackList uses to read the
     * list.
     */
    @POST("block")
    Observable<ResponseBean<AddBlackListResBean>> block(@Body AddBlackListReqBean bean);

    @POST("cancellation")
    Observable<ResponseBean<NoResponseBean>> cancellation(@Body CancellationReqBean bean);

    /**
     * Pairs CheckProgressReqBean with CheckProgressResBean; neither is shared with any other call
     * here.
     */
    @POST("checkProgress")
    Observable<ResponseBean<CheckProgressResBean>> checkProgress(@Body CheckProgressReqBean bean);

    /**
     * Another NoRequestBean call; its reply is one CheckVersionResBean object.
     */
    @POST("checkVersion")
    Observable<ResponseBean<CheckVersionResBean>> checkVersion(@Body NoRequestBean bean);

    /**
     * Returns one GetCommentListResBean, the element type of getCommentList, so the result has the
     * same shape as each listed comment.
     */
    @POST("comitComment")
    Observable<ResponseBean<GetCommentListResBean>> comitComment(@Body CommitCommentReqBean bean);

    /**
     * Same request bean as comitComment; only the path and the reply type, the nested SubComment,
     * differ.
     */
    @POST("comitSecondComment")
    Observable<ResponseBean<GetCommentListResBean.SubComment>> comitSecondComment(@Body CommitCommentReqBean bean);

    /**
     * The only call using QuestionAnswersReqBean and QuestionAnswersResBean.
     */
    @POST("commitQuestionAnswers")
    Observable<ResponseBean<QuestionAnswersResBean>> commitQuestionAnswers(@Body QuestionAnswersReqBean bean);

    @POST("deleteDynamic")
    Observable<ResponseBean<NoResponseBean>> deleteDynamic(@Body DeleteDynamicReqBean bean);

    /**
     * Same request bean as addPetAddress and modifyPetAddress.
     */
    @POST("deletePetAddress")
    Observable<ResponseBean<NoResponseBean>> deletePetAddress(@Body PetExchangeAddAddressReqBean bean);

    @POST("deletePetRecord")
    Observable<ResponseBean<NoResponseBean>> deletePetRecord(@Body DeletePetRecordReqBean bean);

    /**
     * feed takes FeedReqBean and has no specific payload, while feedPet takes FeedPetReqBean and
     * returns a FeedPetResBean.
     */
    @POST("feed")
    Observable<ResponseBean<NoResponseBean>> feed(@Body FeedReqBean bean);

    @POST("feedBack")
    Observable<ResponseBean<NoResponseBean>> feedBack(@Body FeedBackReqBean bean);

    /**
     * FeedPetReqBean is also the body of getExchangeHomeData, getPetAddressList,
     * getPetGroupUpList, getPhotoAlbumData, getTaskData and signTask.
     */
    @POST("feedPet")
    Observable<ResponseBean<FeedPetResBean>> feedPet(@Body FeedPetReqBean bean);

    @POST("getBackPageData")
    Observable<ResponseBean<List<BackPageResBean>>> getBackPageData(@Body BackPageReqBean bean);

    /**
     * Elements are GetCommentListResBean; replies under a comment come from getSecondCommentList
     * as SubComment elements instead.
     */
    @POST("getCommentList")
    Observable<ResponseBean<List<GetCommentListResBean>>> getCommentList(@Body GetCommentReqBean bean);

    /**
     * Same DynamicListReqBean as getDynamicList, but the reply is one DynamicListResBean object
     * rather than an array.
     */
    @POST("getDynamicData")
    Observable<ResponseBean<DynamicListResBean>> getDynamicData(@Body DynamicListReqBean bean);

    /**
     * Elements are VideoInfoBean, the same class getPostDetail returns for a single post.
     */
    @POST("getDynamicList")
    Observable<ResponseBean<List<VideoInfoBean>>> getDynamicList(@Body DynamicListReqBean bean);

    /**
     * Sends FeedPetReqBean and reads one PetExchangeHomeResBean object.
     */
    @POST("getExchangeHomeData")
    Observable<ResponseBean<PetExchangeHomeResBean>> getExchangeHomeData(@Body FeedPetReqBean bean);

    @POST("getFeedList")
    Observable<ResponseBean<FeedListResBean>> getFeedList(@Body FeedListReqBean bean);

    /**
     * GetFriendListReqBean is also the body of getInteractiveList, which returns a different
     * element type.
     */
    @POST("getFriendList")
    Observable<ResponseBean<List<GetFriendListResBean>>> getFriendList(@Body GetFriendListReqBean bean);

    @POST("getHotTopic")
    Observable<ResponseBean<List<GetHotTopicListResBean>>> getHotTopic(@Body GetHotTopicListReqBean bean);

    /**
     * Reuses the friend-list request bean; elements are GetInteractiveListResBean.
     */
    @POST("getInteractiveList")
    Observable<ResponseBean<List<GetInteractiveListResBean>>> getInteractiveList(@Body GetFriendListReqBean bean);

    /**
     * Knowledge entries and their types come from separate calls with separate request beans.
     */
    @POST("getKnowledgeList")
    Observable<ResponseBean<List<GetKnowledgeListResBean>>> getKnowledgeList(@Body GetKnowledgeListReqBean bean);

    @POST("getKnowledgeTypeList")
    Observable<ResponseBean<List<GetKnowledgeTypeResBean>>> getKnowledgeTypeList(@Body GetKnowledgeTypeReqBean bean);

    @POST("getNearbyCommunity")
    Observable<ResponseBean<List<NearByCommunityResBean>>> getNearbyCommunity(@Body NearByCommunityReqBean bean);

    /**
     * Returns an array of NearByPlanetResBean; getNearbyCommunity above has its own request and
     * element types.
     */
    @POST("getNearbyPlanet")
    Observable<ResponseBean<List<NearByPlanetResBean>>> getNearbyPlanet(@Body NearByPlanerReqBean bean);

    /**
     * Sends FeedPetReqBean; elements are PetExchangeAddressResBean, and edits go through the
     * address calls sharing PetExchangeAddAddressReqBean.
     */
    @POST("getPetAddressList")
    Observable<ResponseBean<List<PetExchangeAddressResBean>>> getPetAddressList(@Body FeedPetReqBean bean);

    /**
     * Although its name ends in List, the payload is one PetBreedResBean object, not an array.
     */
    @POST("getPetBreedList")
    Observable<ResponseBean<PetBreedResBean>> getPetBreedList(@Body PetBreedReqBean bean);

    @POST("getPetCardHomeData")
    Observable<ResponseBean<PetCardHomeResBean>> getPetCardHomeData(@Body PetCardHomeReqBean bean);

    /**
     * Likewise one PetFeedRankResBean object rather than an array.
     */
    @POST("getPetFeedRankList")
    Observable<ResponseBean<PetFeedRankResBean>> getPetFeedRankList(@Body PetFeedRankReqBean bean);

    /**
     * Unlike getPetFeedRankList, the payload here is an array, with PetGrowUpResBean elements.
     */
    @POST("getPetGroupUpList")
    Observable<ResponseBean<List<PetGrowUpResBean>>> getPetGroupUpList(@Body FeedPetReqBean bean);

    @POST("getPetRecordData")
    Observable<ResponseBean<PetRecordResBean>> getPetRecordData(@Body PetRecordReqBean bean);

    /**
     * The album read here is written by savePhotoAlbumData, and its cover is set through
     * portraySetCover, each with its own request bean.
     */
    @POST("getPhotoAlbumData")
    Observable<ResponseBean<PhotoAlbumResBean>> getPhotoAlbumData(@Body FeedPetReqBean bean);

    @POST("getPostDetail")
    Observable<ResponseBean<VideoInfoBean>> getPostDetail(@Body GetPostDetailReqBean bean);

    /**
     * Elements are the nested SubComment type, the same one comitSecondComment returns.
     */
    @POST("getSecondCommentList")
    Observable<ResponseBean<List<GetCommentListResBean.SubComment>>> getSecondCommentList(@Body GetSecondCommentReqBean bean);

    @POST("getServerTime")
    Observable<ResponseBean<GetServerTimeResBean>> getServerTime(@Body NoRequestBean bean);

    /**
     * Replies with PetCardTaskResBean: sign_data for today and tomorrow plus the today_task list.
     */
    @POST("getTaskData")
    Observable<ResponseBean<PetCardTaskResBean>> getTaskData(@Body FeedPetReqBean bean);

    @POST("getTopicDetail")
    Observable<ResponseBean<GetTopicDetailResBean>> getTopicDetail(@Body GetTopicDetailReqBean bean);

    /**
     * TopicSquareReqBean carries page and limit, and the reply is a flat array of
     * TopicSquareResBean.
     */
    @POST("getTopicSquareList")
    Observable<ResponseBean<List<TopicSquareResBean>>> getTopicSquareList(@Body TopicSquareReqBean bean);

    /**
     * A NoRequestBean call whose payload is one GetUploadTokenResBean.
     */
    @POST("getUploadToken")
    Observable<ResponseBean<GetUploadTokenResBean>> getUploadToken(@Body NoRequestBean bean);

    /**
     * Lists members with MemberReqBean; removeMember takes a separate bean holding aim_pet_id.
     */
    @POST("memberList")
    Observable<ResponseBean<MemberResBean>> memberList(@Body MemberReqBean bean);

    @POST("modifyPetAddress")
    Observable<ResponseBean<NoResponseBean>> modifyPetAddress(@Body PetExchangeAddAddressReqBean bean);

    /**
     * Has its own ModifyPetRecordReqBean rather than reusing the add or delete bean.
     */
    @POST("modifyPetRecord")
    Observable<ResponseBean<NoResponseBean>> modifyPetRecord(@Body ModifyPetRecordReqBean bean);

    @POST("petCardExchange")
    Observable<ResponseBean<NoResponseBean>> petCardExchange(@Body PetExchangeReqBean bean);

    /**
     * petRegister and petSave share PetRegisterReqBean and both answer with LoginResBean, the same
     * payload phoneLogin and saveMemberInfo return.
     */
    @POST("petRegister")
    Observable<ResponseBean<LoginResBean>> petRegister(@Body PetRegisterReqBean bean);

    @POST("petSave")
    Observable<ResponseBean<LoginResBean>> petSave(@Body PetRegisterReqBean bean);

    /**
     * SmsCodeReqBean for sendSmsCode comes from the same login bean package as LoginReqBean.
     */
    @POST("phoneLogin")
    Observable<ResponseBean<LoginResBean>> phoneLogin(@Body LoginReqBean bean);

    @POST("planetManagerInfo")
    Observable<ResponseBean<PlanetManagerInfoResBean>> planetManagerInfo(@Body PlanetManagerInfoReqBean bean);

    /**
     * Takes RequestBean rather than an endpoint-specific bean; the reply is an array of
     * PlanetRulesResBean.
     */
    @POST("planetRules")
    Observable<ResponseBean<List<PlanetRulesResBean>>> planetRules(@Body RequestBean bean);

    @POST("portraySetCover")
    Observable<ResponseBean<NoResponseBean>> portraySetCover(@Body PortrayCoverReqBean bean);

    /**
     * ReceiveTaskReqBean is also the body of taskProgress.
     */
    @POST("recieveTask")
    Observable<ResponseBean<NoResponseBean>> recieveTask(@Body ReceiveTaskReqBean bean);

    /**
     * Sends the ReleaseReqBean with its picture_data list and video_data object nested in the same
     * JSON body.
     */
    @POST("release")
    Observable<ResponseBean<NoResponseBean>> release(@Body ReleaseReqBean bean);

    @POST("removeMember")
    Observable<ResponseBean<NoResponseBean>> removeMember(@Body RemoveMemberReqBean bean);

    /**
     * Sends RegisterReqBean yet reads a LoginResBean, like the pet register and save calls.
     */
    @POST("saveMemberInfo")
    Observable<ResponseBean<LoginResBean>> saveMemberInfo(@Body RegisterReqBean bean);

    @POST("savePhotoAlbumData")
    Observable<ResponseBean<NoResponseBean>> savePhotoAlbumData(@Body SavePhotoAlbumReqBean bean);

    @POST("searchPlanet")
    Observable<ResponseBean<List<SearchPlanetResBean>>> searchPlanet(@Body SearchPlanetReqBean bean);

    @POST("sendSmsCode")
    Observable<ResponseBean<NoResponseBean>> sendSmsCode(@Body SmsCodeReqBean bean);

    /**
     * Same FeedPetReqBean as getTaskData, whose reply carries the sign_data section.
     */
    @POST("signTask")
    Observable<ResponseBean<NoResponseBean>> signTask(@Body FeedPetReqBean bean);

    /**
     * Reuses ReceiveTaskReqBean from recieveTask; the reply holds is_click and the progress row
     * list.
     */
    @POST("taskProgress")
    Observable<ResponseBean<TaskProgressResBean>> taskProgress(@Body ReceiveTaskReqBean bean);

    @POST("updatePlanetInfo")
    Observable<ResponseBean<UpdatePlanetInfoResBean>> updatePlanetInfo(@Body UpdatePlanetInfoReqBean bean);
}
