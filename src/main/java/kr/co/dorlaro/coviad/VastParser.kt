/*
 * Parses a VAST XML string with the JDK DOM parser and writes what it finds into the supplied
 * VastAd, which serves as the shared output state. parse2 is the entry point: it builds a document
 * with external entity and DTD resolution turned off, then branches on the root element name to
 * parseInLine, handleWrapperError or handleErrorRoot. Those handlers walk the tree through small
 * lookup helpers built on getElementsByTagName, so every lookup matches descendants at any depth,
 * not only direct children. When model is null, each handler returns at once, so the XML is parsed
 * but nothing is stored.
 */
package kr.co.dorlaro.coviad

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import javax.xml.XMLConstants
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kr.co.dorlaro.coviad.vast.model.Tracking
import kr.co.dorlaro.coviad.vast.model.VastAd
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException
import org.xml.sax.SAXParseException

/**
 * xmlText is the raw VAST document, and model is filled in place, so the caller reads the results
 * from the same VastAd instance after parse2 returns.
 */
class VastParser(private val xmlText:String, private val model: VastAd?) {

  /**
   * 루트가 Error 요소일 때 처리
   * @param element
   */
  private fun handleErrorRoot(element: Element)
  {
      if(model == null) return //TODO: 개선필요
      //VAST/Error
      val code = element.getElementsByTagName("Code").item(0).textContent.trim(); // code
      val message = element.getElementsByTagName("Message").item(0).textContent.trim(); // message
      model.error.errorCode = code;
      model.error.errorMessage = message;
  }

  /**
   * Error URL 형식 처리
   * @param wrapper
   * @throws MalformedURLException
   */
  @Throws(MalformedURLException::class)
  private fun handleWrapperError(wrapper: Element) {
    if(model == null) return //TODO: 개선필요
    // The Error text is read as a URL whose query carries code and message. A malformed URL raises
    // MalformedURLException, an IOException, which parse2 only prints, while a missing Error
    // element or parameter fails a !! and ends as a CoviException.
    val error = findFirstChild(wrapper, "Error")!!
    val errorUrl = getTrimmedText(error)
    val url = URL(errorUrl)

    // For a query of code=301&message=NoAd this stores "301" and "NoAd".
    val code = getQueryParam(url, "code")!!
    val message = getQueryParam(url, "message")!!
    model.error.errorCode = code
    model.error.errorMessage = message
  }

  /**
   * Splits the query on & and each pair on =, keeping only the text between the first and second
   * =. It returns the value of the first pair whose key matches, an empty value for a pair with no
   * =, and null when no key matches. Values are not percent-decoded, so message=No%20Ad yields
   * No%20Ad. A URL with no query makes url.query null, and the split throws.
   */
  private fun getQueryParam(url: URL, key: String) =
          url.query.split('&'
          ).map {
            val parts = it.split('=')
            val paramKey = parts.firstOrNull() ?: ""
            val paramValue = parts.drop(1).firstOrNull() ?: ""
            paramKey to paramValue
          }.find {
            it.first == key
          }?.second

  /**
   * 속성 값 추출 로직
   * @param element
   * @param attribute
   * @return
   */
  private fun getAttributeValue(element: Node, attribute: String) =
          element.attributes?.getNamedItem(attribute)?.nodeValue ?: ""

  /**
   * 단일 자식 얻기
   * @param element
   * @param tag
   * @return
   */
  private fun findFirstChild(element: Node,tag: String) =
          getElementsByTag(element, tag).item(0)


  /**
   * Same result as findFirstChild: the first matching descendant at any depth, or null.
   */
  private fun findChildNode(element: Node,tag: String) =
          findFirstChild(element, tag)


  /**
   * 복수 자식 얻기
   * @param element
   * @param tag
   * @return
   */
  private fun getElementsByTag(element: Node,tag: String): NodeList =
          (element as Element).getElementsByTagName(tag)



  /**
   * 텍스트 내용 추출/정리
   * @param node
   * @return
   */
  private fun getTrimmedText(node: Node) = node.textContent.trim()

  /**
   * 정상 InLine 데이터 파싱 로직
   * @param vastRoot
   */
 private fun parseInLine(vastRoot: Element)
  {
      if(model == null) return  //TODO: 개선필요
      /* VAST/Ad */
      val ad=findFirstChild(vastRoot, "")!!
      model.adId = getAttributeValue(ad, "")

      /* VAST/Ad/InLine */
      val inLine = findFirstChild(ad, "InLine")!!;
      // Each !! marks a required element. A missing one throws a NullPointerException, which
      // parse2 reports as an invalid-format CoviException, and any model fields set before that
      // point keep their new values.
      val adSystem = findFirstChild(inLine, "AdSystem")!!;
      model.adSystem = getTrimmedText(adSystem);

      val adTitle = findFirstChild(inLine, "AdTitle")!!;
      model.adTitle = getTrimmedText(adTitle);

      // Impression URLs are appended only when trackEvents already holds a list under that key,
      // because ?.add silently skips a missing entry.
      val impressions = getElementsByTag(inLine, "Impression").toList()
      impressions.let {
        for(impression in it){
          val trackUrl = getTrimmedText(impression)
          model.creative.trackEvents[""]?.add( Tracking("", 0.0, trackUrl ,0))
        }
      }

      val description = findFirstChild(inLine, "Description")!!;
      model.description = (getTrimmedText(description));


      /* VAST/Ad/InLine/Creatives */
      val creatives = findFirstChild(inLine, "Creatives")!!


      /* VAST/Ad/InLine/Creatives/Creative */
      val creative = findFirstChild(creatives, "Creative")!!
      val playTimeOutStr = getAttributeValue(creative, "")
      // A non-numeric attribute makes toInt throw NumberFormatException, which also ends as a
      // CoviException.
      model.creative.creativeId=playTimeOutStr.toInt();


      /* VAST/Ad/InLine/Creatives/Creative/Linear */
      val linear = findFirstChild(creative, "Linear")!!

      val duration = findFirstChild(linear, "Duration")!!
      val durationStr = getTrimmedText(duration)
      model.creative.duration = DurationParser.parseDuration(durationStr)
      // durationSec is the base for the quartile and complete offsets computed below.
      val durationSec = DurationParser.parseDuration(durationStr)


      /* VAST/Ad/InLine/Creatives/Creative/Linear/TrackingEvents */
      val trackingEvents = findFirstChild(linear, "TrackingEvents")!!

      /* VAST/Ad/InLine/Creatives/Creative/Linear/TrackingEvents/Tracking */

      val trackings = getElementsByTag(trackingEvents, "Tracking").toList()

      for(track in trackings){
          val eventId = getAttributeValue(track, "event");
          val trakValue = getTrimmedText(track);

        // Tracking events with any other event name are ignored.
        when (eventId){
          "start"->{
            model.creative.trackEvents.get("start")?.add( Tracking("start", 0.0, trakValue ,0))
          }
          "progress"->{
            val offset = DurationParser.parseDuration(getAttributeValue(track, "offset"))
            // Each progress offset gets its own list, keyed by "sec" followed by the parsed
            // offset's string form, so several URLs with the same offset share one list.
            val secEventId = "sec"+offset;
            // A blank URL is skipped, so no empty list is created for its offset.
            if(!trakValue.isNullOrBlank()){
              if(!model.creative.trackEvents.containsKey(secEventId)){
                model.creative.trackEvents.put(secEventId, ArrayList<Tracking>());
              }
              model.creative.trackEvents.get(secEventId)?.add( Tracking("progress"+offset, offset*1.0,trakValue ,0))

            }
          }
          "firstQuartile"->{
            // The offset is durationSec*25 rounded to the nearest whole number by Math.rint (ties
            // go to even), then divided by 100. For durationSec 30 this gives rint(750)/100 = 7.5,
            // and for 15.3 it gives rint(382.5)/100 = 3.82.
            model.creative.trackEvents.get("")?.add(Tracking("", (Math.rint(durationSec*25*1.0)/100), trakValue ,0))
          }
          "midpoint"->{
            model.creative.trackEvents.get("")?.add( Tracking("", (Math.rint(durationSec*50*1.0)/100), trakValue ,0))
          }
          "thirdQuartile"->{
            model.creative.trackEvents.get("")?.add(Tracking("", (Math.rint(durationSec*75*1.0)/100), trakValue ,0))
          }
          "complete"->{
            // This amounts to durationSec rounded to two decimals. For 15.456 it gives
            // rint(1545.6)/100 = 15.46.
            model.creative.trackEvents.get("")?.add(Tracking("", (Math.rint(durationSec*100*1.0)/100).toDouble(), trakValue ,0))
          }
        }
      }


      // Unlike the other Linear children, VideoClicks is optional, and when it is absent no click
      // data is written.
      val videoClicks = findFirstChild(linear, "VideoClicks")


      if(videoClicks!=null){
          /* VAST/Ad/InLine/Creatives/Creative/Linear/VideoClicks */

          /* VAST/Ad/InLine/Creatives/Creative/Linear/VideoClicks/ClickThrough */
          val clickThrough = findFirstChild(videoClicks, "ClickThrough")!!
          model.creative.videoClicks.clickThrough=getTrimmedText(clickThrough)


          /* VAST/Ad/InLine/Creatives/Creative/Linear/VideoClicks/ClickTracking */
          val clickTrackings = getElementsByTag(videoClicks, "ClickTracking").toList()
          // Every ClickTracking URL is appended in document order.
          for (clickTracking in clickTrackings){
              model.creative.videoClicks.clickTracking.add(getTrimmedText(clickTracking))
          }

      }

      /* VAST/Ad/InLine/Creatives/Creative/Linear/MediaFiles */
      val mediaFiles = findFirstChild(linear, "MediaFiles")!!

      val mediaFileList = getElementsByTag(mediaFiles, "MediaFile").toList()

      // Only video/mp4 entries are copied. When several match, the last one overwrites the earlier
      // ones, and when none match the mediaFile fields stay as they were.
      for ( mediaFile in mediaFileList){

          val type = getAttributeValue(mediaFile, "type")
          if (type == "video/mp4") {

              model.creative.mediaFile.delivery=getAttributeValue(mediaFile, "delivery")
              model.creative.mediaFile.type = getAttributeValue(mediaFile, "type");
              // A missing width or height reads as an empty string, so toInt throws and parse2
              // reports an invalid format.
              model.creative.mediaFile.width = getAttributeValue(mediaFile, "width").toInt();
              model.creative.mediaFile.height = getAttributeValue(mediaFile, "height").toInt();
              model.creative.mediaFile.url = getTrimmedText(mediaFile);
          }
      }


      /* VAST/Ad/InLine/Extensions */
      val extension = findFirstChild(inLine, "Extensions")!!


      val extensions = getElementsByTag(extension, "Extension").toList()
      for (extens in extensions){

          // Extension types not listed below are ignored.
          when (getAttributeValue(extens, "type")){
            "AdVerifications"->{
              // AdVerifications 요소는 InLine 아래에서 찾는다
              val adVerifications = findFirstChild(inLine, "AdVerifications")!!
              val verifications = getElementsByTag(adVerifications, "Verification").toList()
              // Each Verification overwrites the same single set of verification fields, so the
              // last one in document order wins.
              for (verification in verifications){
                  val vendor = getAttributeValue(verification, "vendor")
                  val jsResource = findFirstChild(verification, "JavaScriptResource")!!
                  val apiFramework = getAttributeValue(jsResource, "apiFramework")
                  val browserOptional = getAttributeValue(jsResource, "browserOptional")
                  val resourceUrl = getTrimmedText(jsResource)
                  model.verification.vendor = vendor
                  model.verification.apiFramework = apiFramework
                  model.verification.browserOptional = browserOptional
                  model.verification.javascriptResourceUrl = resourceUrl
              }
            }
            "play_type"->{
              // Only the Tracking descendants of this Extension are read here.
              val extensionTrackings = getElementsByTag(extens, "Tracking").toList()
              for (track in extensionTrackings){
                  val eventId = getAttributeValue(track, "event");
                  val trackValue = getTrimmedText(track);
                if(eventId  == ""){
                  model.playTypeAtpUrl = trackValue
                }else if(eventId ==""){
                  model.playTypeCtpUrl = trackValue
                }
              }
            }
              "video_aspect_ratio"->{
                val aspectRatio = findChildNode(extens, "VideoAspectRatio")!!
                model.videoAspectRatio = getTrimmedText(aspectRatio)
              }
              "viewable_rate"->{
                val rate = findChildNode(extens, "Rate")!!
                // Rate must parse as an integer, or toInt throws.
                model.viewableRate = getTrimmedText(rate).toInt()
              }
            "native_item"->{
              val es = getElementsByTag(extens, "NativeItem").toList()
                 for(element in es){
                     // Unknown attr values are ignored, and when an attr repeats, the later
                     // NativeItem wins.
                     val key = getAttributeValue(element, "attr")
                     val value = getTrimmedText(element)
                     when(key){
                         "ad_identity" -> {
                             model.nativeItem.adIdentity = value
                         }
                         "logo"->{
                             model.nativeItem.logo = value
                         }
                         "name"->{
                            model.nativeItem.name = value
                         }
                         "title"->{
                             model.nativeItem.title = value
                         }
                         "sub_copy"->{
                             model.nativeItem.subCopy = value
                         }
                         "body_copy"->{
                             model.nativeItem.bodyCopy = value
                         }
                         "thumbnail"->{
                             model.nativeItem.thumbnail = value
                         }
                         "end_card"->{
                             model.nativeItem.endCard = value
                         }
                         "landing_title"->{
                             model.nativeItem.landingTitle = value
                         }
                         "landing_button"->{
                             model.nativeItem.landingButton = value
                         }
                         "ad_channel"->
                         {
                             model.nativeItem.adChannel = value
                         }
                     }

                 }
            }
          }

        }

      // Reached only when every required element above was found, and it marks the model as
      // carrying no error.
      this.model.error.errorCode = ""
      this.model.error.errorMessage = "No Error"

  }

    /**
     * 입력된 xml을 파싱하여 VAST 모델을 채운다
     */
    fun parse2(){
        // Blank input is rejected before any parsing starts.
        if(this.xmlText.isNullOrBlank()) throw CoviException("text가 빈 값입니다.")

      try {

        // Kotlin's toByteArray encodes the text as UTF-8, and the parser reads those bytes as a
        // stream.
        val input = xmlText.toByteArray().inputStream()
        val factory = DocumentBuilderFactory.newInstance()
        // 외부 엔티티/외부 DTD 해석 차단 (지원하지 않는 파서에서는 해당 설정만 건너뜀)
        runCatching { factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true) }
        runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        runCatching { factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "") }
        runCatching { factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalSchema", "") }
        runCatching { factory.isXIncludeAware = false }
        val builder: DocumentBuilder = factory.newDocumentBuilder()
        val doc: Document = builder.parse(input)
        // Merges adjacent text nodes and drops empty ones under the root before any text is read.
        doc.documentElement.normalize()

        val root = doc.documentElement

        // A root with any other name matches no branch, so parse2 returns with the model
        // untouched.
        when(root.nodeName){
          "VAST" -> {
                // The presence of the child looked up here selects InLine parsing; otherwise the
                // Error element of the VAST is read as a URL.
                if(findFirstChild(root,"")!=null){
                  parseInLine(root);
                }
                else handleWrapperError(root);
                }

          "Error"->{ handleErrorRoot(root) }
        }

     } catch (e: IOException) {
      // IOException, including MalformedURLException from handleWrapperError, and
      // ParserConfigurationException are only printed, so parse2 returns normally with the model
      // possibly left unfilled.
      e.printStackTrace()
     } catch (e: ParserConfigurationException) {
      e.printStackTrace()
     } catch (e: SAXException) {
      e.printStackTrace()
         // Malformed XML is reported to the caller as a CoviException.
         throw CoviException("유효하지 않은 포맷입니다.")
     } catch (e: SAXParseException) {
          e.printStackTrace()
          throw CoviException("유효하지 않은 포맷입니다.")
      } catch (e: Throwable) {
          e.printStackTrace()
          // Everything else, such as a failed !! or a NumberFormatException from toInt, is also
          // turned into an invalid-format CoviException.
          throw CoviException("유효하지 않은 포맷입니다.")
      }
 }

}
